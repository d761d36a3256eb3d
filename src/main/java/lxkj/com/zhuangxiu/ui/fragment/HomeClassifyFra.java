/*
 * initView shows the "data" list in a grid. A tap while userId is empty opens LoginFra. Otherwise
 * it asks the server for the category's services with cmd "getGoodsList". A service chosen in
 * ServiceChooseDialog goes to ConfirmOrderFra under the key "service". userId is the value read
 * when the fragment was attached.
 */
package lxkj.com.zhuangxiu.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.adapter.ClassifyAdapter;
import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.bean.ServiceBean;
import lxkj.com.zhuangxiu.biz.ActivitySwitcher;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.login.LoginFra;
import lxkj.com.zhuangxiu.ui.fragment.order.ConfirmOrderFra;
import lxkj.com.zhuangxiu.utils.StringUtil;
import lxkj.com.zhuangxiu.view.ServiceChooseDialog;

import okhttp3.Response;

/**
 * One page of up to 8 home categories, from the "data" argument. A tap lets a logged-in user pick
 * one of the category's services and place an order for it.
 */
public class HomeClassifyFra extends CachableFrg {

    /**
     * Bound by ButterKnife in CachableFrg before initView runs.
     */
    @BindView(R.id.gv)
    GridView gv;
    private List<DataListBean> list;

    @Override
    protected int rootLayout() {
        return R.layout.fra_chooseservice;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        // Unchecked cast: the "data" argument must be a Serializable List of DataListBean.
        list = (List<DataListBean>) getArguments().getSerializable("data");
        gv.setAdapter(new ClassifyAdapter(getContext(), list));
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    // The adapter shows this same list, so the tapped position indexes it
                    // directly.
                    getGoodsList(list.get(position).getId());
                }
            }
        });
    }

    private void getGoodsList(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getGoodsList");
        params.put("id", id);
        // SpotsCallBack shows the loading dialog; a ResultBean whose result isn't "0" is already
        // toasted and sent to onError.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataList shows nothing, and the tap then seems to do nothing.
                if (resultBean.getDataList() != null) {
                    new ServiceChooseDialog(getContext(), resultBean.getDataList(), new ServiceChooseDialog.OnServiceChooseListener() {
                        @Override
                        public void OnServiceChoose(ServiceBean serviceBean) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("service", serviceBean);
                            // Opens the confirm screen in NaviActivity with the chosen service as
                            // its argument.
                            ActivitySwitcher.startFragment(getActivity(), ConfirmOrderFra.class, bundle);
                        }
                    }).show();
                }
            }

            // Left empty: the dialog is already dismissed in onResponse, and server refusals were
            // toasted.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
