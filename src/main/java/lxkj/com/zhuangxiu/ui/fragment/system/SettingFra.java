/*
 * Offers a single action, log out. It overwrites the stored uid, shows a toast, starts
 * MainActivity and closes its own activity.
 */
package lxkj.com.zhuangxiu.ui.fragment.system;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.biz.ActivitySwitcher;
import lxkj.com.zhuangxiu.ui.activity.MainActivity;
import lxkj.com.zhuangxiu.ui.fragment.CachableFrg;
import lxkj.com.zhuangxiu.utils.SharePrefUtil;
import lxkj.com.zhuangxiu.utils.ToastUtil;

/**
 * Settings: log out. The saved uid is cleared and the tabs start again, logged out.
 */
public class SettingFra extends CachableFrg {

    @BindView(R.id.tvLogout)
    TextView tvLogout;

    @Override
    protected int rootLayout() {
        return R.layout.fra_setting;
    }

    @Override
    protected void initView() {
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid is overwritten with an empty string, not removed, so later reads get an
                // empty string rather than a missing key.
                SharePrefUtil.saveString(getContext(), "uid", "");
                ToastUtil.show("已退出登录");
                // MainActivity is started before this activity finishes, so the app keeps a screen
                // while the settings screen closes.
                ActivitySwitcher.start(act, MainActivity.class);
                act.finishSelf();
            }
        });
    }

    @Override
    public String getTitleName() {
        return "设置";
    }
}
