/*
 * Shows the screen reached after a successful membership payment. On creation it asks the server
 * for the user's info and shows the membership end date. Its detail link opens the benefits page
 * in WebFra and finishes the host activity.
 */
package lxkj.com.zhuangxiu.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.biz.ActivitySwitcher;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.TitleFragment;
import lxkj.com.zhuangxiu.ui.fragment.WebFra;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：开通会员成功
 */
public class OpenVipSuccessFra extends TitleFragment {
    @BindView(R.id.tvSeeDetail)
    TextView tvSeeDetail;
    Unbinder unbinder;
    @BindView(R.id.tvVipTime)
    TextView tvVipTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_openvip_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The request starts before the listener is set, and the reply updates tvVipTime whenever
        // it arrives.
        getUserInfo();
        tvSeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", Url.HYQY);
                bundle.putString("title", "会员权益");
                // Passes the benefits page address and its title to WebFra through the bundle keys
                // url and title.
                ActivitySwitcher.startFragment(mContext, WebFra.class, bundle);
                act.finishSelf();
            }
        });
    }


    /**
     * Asks for the current user's info by uid; failures go to the superclass handler, and errors
     * are ignored, which leaves tvVipTime as the layout set it.
     */
    private void getUserInfo() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cmd", "getUserInfo");
        paramsMap.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, paramsMap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only a flag of "1" shows the end date, and a null or any other flag clears the
                // text; the null test comes first so equals is never called on null.
                if (resultBean.getFlag() != null && resultBean.getFlag().equals("1")) {
                    tvVipTime.setText("会员有效期至：" + resultBean.getEndDate());
                } else
                    tvVipTime.setText("");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "开通会员";
    }
}
