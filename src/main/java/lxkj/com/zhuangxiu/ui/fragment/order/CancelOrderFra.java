/*
 * Lets the user pick one cancellation reason for an order and submit it. When the view is created
 * it binds the views, reads the order id from the fragment arguments and posts "getCancelList";
 * the returned reasons fill the list. Tapping a row stores that row's id in cancelId and tells the
 * adapter which row is chosen. The confirm button posts "cancelOrder" with the user, order and
 * reason ids only once a reason is stored; otherwise it shows a toast. On success it sends
 * EVT_DOORDER and finishes the host activity.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.adapter.ReasonAdapter;
import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.biz.EventCenter;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.TitleFragment;
import lxkj.com.zhuangxiu.utils.ListUtil;
import lxkj.com.zhuangxiu.utils.ToastUtil;

import okhttp3.Response;

/**
 * Function: 申请取消订单<br/>
 */
public class CancelOrderFra extends TitleFragment {
    @BindView(R.id.lvReason)
    ListView lvReason;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    Unbinder unbinder;

    /**
     * Backing list shared with the adapter; it is filled in place, so the adapter keeps drawing
     * from this same instance.
     */
    private List<DataListBean> listBeans;
    private ReasonAdapter adapter;
    /**
     * Stays null until a row is tapped; the confirm handler treats null as "no reason chosen".
     */
    private String cancelId;
    private String orderId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_cancle_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        adapter = new ReasonAdapter(mContext, listBeans);
        lvReason.setAdapter(adapter);

        // The fragment must be started with an arguments Bundle; without an "orderId" entry,
        // orderId stays null and is sent that way.
        orderId = getArguments().getString("orderId");

        lvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The position indexes listBeans directly, which holds because the adapter was
                // built on this same list.
                cancelId = listBeans.get(position).getId();
                adapter.setChoose(position);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelId != null) {
                    cancelOrder();
                }else {
                    ToastUtil.show("请选择取消原因！");
                }
            }
        });

        // The fetch runs after both listeners are set; rows appear only once the response arrives.
        getReasonList();
    }

    private void getReasonList() {
        Map<String, Object> rawParameters = new HashMap<>();
        rawParameters.put("cmd", "getCancelList");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, rawParameters,
                new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // A null or empty data list leaves the list and the view unchanged;
                        // results are appended, not replaced.
                        if (!ListUtil.isEmpty(resultBean.getDataList())) {
                            listBeans.addAll(resultBean.getDataList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }

    private void cancelOrder() {
        Map<String, Object> rawParameters = new HashMap<>();
        rawParameters.put("cmd", "cancelOrder");
        rawParameters.put("uid", userId);
        rawParameters.put("orderId", orderId);
        rawParameters.put("cancelId", cancelId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, rawParameters,
                new SpotsCallBack<ResultBean>(getContext()) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // resultBean is not inspected here; any response that reaches onSuccess
                        // counts as a successful cancel.
                        ToastUtil.show("取消订单成功！");
                        eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                        act.finishSelf();
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound lvReason and btnConfirm fields; unbinding a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "取消订单申请";
    }
}
