package lxkj.com.zhuangxiu.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import lxkj.com.zhuangxiu.GlobalBeans;
import lxkj.com.zhuangxiu.biz.EventCenter;
import lxkj.com.zhuangxiu.http.OkHttpHelper;
import lxkj.com.zhuangxiu.ui.activity.NaviActivity;
import lxkj.com.zhuangxiu.utils.SharePrefUtil;

/**
 * A screen shown by NaviActivity, whose title bar shows getTitleName(). It gets the shared
 * helpers and the logged-in user's id ("uid", empty when logged out) as it is attached.
 */
public abstract class TitleFragment extends Fragment implements EventCenter.EventListener {

    protected View rootView;
    /**
     * The hosting NaviActivity; null when the fragment sits in another activity.
     */
    protected NaviActivity act;
    protected Context mContext;
    protected EventCenter eventCenter;
    protected OkHttpHelper mOkHttpHelper;
    protected String userId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof NaviActivity) {
            act = (NaviActivity) context;
        }
        eventCenter = GlobalBeans.getSelf().getEventCenter();
        mOkHttpHelper = OkHttpHelper.getInstance();
        userId = SharePrefUtil.getString(context, "uid", "");
    }

    public abstract String getTitleName();

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
    }
}
