/*
 * Shows the material bill for the id passed in the arguments. If an id is present, a getBillList
 * request is posted with the user id and that id. On success, the total price is shown with a yuan
 * sign in front and the list is filled with the returned rows. With a null id no request is sent
 * and the views stay empty.
 */
package lxkj.com.zhuangxiu.ui.fragment.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.adapter.OrderMeterialDetialAdapter;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.TitleFragment;

import okhttp3.Response;

/**
 * 清单
 */
public class OrderMeterialDetialFra extends TitleFragment {

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;

    private String id;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_ordermeterial_detial, container, false);
        // Binding comes before initView because the callback writes to lv and tvAllMoney.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        id = getArguments().getString("id");
        // No id means no request and an empty screen.
        if (id != null) {
            getBillList();
        }
    }

    private void getBillList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getBillList");
        map.put("uid", userId);
        map.put("id", id);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A screen closed before the answer came has no views left to fill.
                if (getView() == null) {
                    return;
                }
                // The total is shown as returned; for example, 120.5 appears as ¥120.5.
                tvAllMoney.setText("¥" + resultBean.getTotalPrice());
                // If there are no rows, the list keeps its previous adapter.
                if (resultBean.getDataList() != null) {
                    // Each successful response installs a fresh adapter over the returned rows.
                    lv.setAdapter(new OrderMeterialDetialAdapter(mContext, resultBean.getDataList()));
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "材料清单";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
