/*
 * Shows one order's details. On view creation it reads the order id from the arguments, posts a
 * getOrderById request, and fills the contact, rider, service list and time rows from the returned
 * ResultBean. The response's status string picks the right-hand title action text and is kept in a
 * field, so onRightClicked can open the matching cancel, pay or after-sale screen. The worker's
 * phone from the response is kept for the call button. That button first asks for CALL_PHONE
 * through MPermissions; a grant comes back through onRequestPermissionsResult to pmsTellSuccess,
 * which dials.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.zhuangxiu.AppConsts;
import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.actlink.NaviRightListener;
import lxkj.com.zhuangxiu.adapter.ServiceListAdapter;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.biz.ActivitySwitcher;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.TitleFragment;
import lxkj.com.zhuangxiu.utils.PicassoUtil;
import lxkj.com.zhuangxiu.utils.StringUtil;
import lxkj.com.zhuangxiu.utils.TellUtil;
import lxkj.com.zhuangxiu.view.MyListView;

import okhttp3.Response;

/**
 * rightText and onRightClicked are the NaviRightListener hooks for the title bar's right-hand
 * action.
 */
public class OrderDetailFra extends TitleFragment implements NaviRightListener{


    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvTellPhone)
    TextView tvTellPhone;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.tvRiderName)
    TextView tvRiderName;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * above are null outside that window.
     */
    Unbinder unbinder;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderMoney)
    TextView tvOrderMoney;
    @BindView(R.id.tvDiscountMoney)
    TextView tvDiscountMoney;
    @BindView(R.id.tvAddTime)
    TextView tvAddTime;
    @BindView(R.id.tvHomeTime)
    TextView tvHomeTime;
    @BindView(R.id.tvCompletedTime)
    TextView tvCompletedTime;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.tvEvaluationTime)
    TextView tvEvaluationTime;
    @BindView(R.id.tvCancelTime)
    TextView tvCancelTime;
    @BindView(R.id.llRiderInfo)
    LinearLayout llRiderInfo;
    /**
     * orderId comes from the arguments and the other three from the getOrderById response; status
     * stays null until a response carrying a status arrives, and onRightClicked relies on that.
     */
    private String orderId;
    private String masterPhone;
    private String status;
    private String orderNum;


    @Override
    public String getTitleName() {
        return "订单详情";
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_detail, container, false);
        // Binding must happen before initView, because initView sets a listener on tvTellPhone and
        // its response callback writes into the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        // Read under the key orderId here; the screens opened from onRightClicked receive it under
        // either orderId or id, depending on the target.
        orderId = getArguments().getString("orderId");

        //获取订单详情
        if (orderId != null) {
            getOrderById();
        }
        //打电话给师傅
        tvTellPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPmsTell();
            }
        });
    }

    /**
     * 获取订单详情
     */
    private void getOrderById() {
        // The command name travels in cmd alongside the user and order ids, and the response is
        // parsed into a ResultBean.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cmd", "getOrderById");
        map.put("uid", userId);
        map.put("id", orderId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // A screen closed before the answer came has no views left to fill.
                if (getView() == null) {
                    return;
                }
                orderNum = bean.getOrderNum();
                if (bean.getStatus()!=null) {
                    status = bean.getStatus();
                    // Only statuses 1, 3, 5 and 7 set a right action; any other value leaves the
                    // right text unchanged, and onRightClicked ignores it as well. For example,
                    // status 3 shows 去付款, and a tap then opens PayOrderFra.
                    switch (status) {

                        case "1":
                            act.right.setText("取消订单");

                            break;
                        case "3":
                            act.right.setText("去付款");

                            break;
                        case "5":
                            act.right.setText("申请售后");

                            break;
                        case "7":
                            act.right.setText("取消订单");
                            // Status 7 alone hides the rider block; it shares the cancel action
                            // with status 1.
                            llRiderInfo.setVisibility(View.GONE);
                            break;

                    }
                }

                // Kept for pmsTellSuccess; if the call permission is granted before this response
                // arrives, no call is placed.
                masterPhone = bean.getMasterPhone();

                tvName.setText(bean.getName());
                tvPhoneNum.setText(bean.getPhone());
                tvAddress.setText(bean.getAddress());
                PicassoUtil.setImag(mContext, bean.getIcon(), ivHead);
                tvRiderName.setText(bean.getNickName());
                // A new adapter is built over bean.getDataList() each time a response is applied.
                ServiceListAdapter adapter = new ServiceListAdapter(mContext, bean.getDataList());
                lv.setAdapter(adapter);

                // Each remaining row follows the same rule: a non-empty value is shown after its
                // label, so an order money of 100 becomes 订单总价：100, while an empty value hides the
                // whole row instead of showing a bare label.
                if (!StringUtil.isEmpty(bean.getOrderNum())) {
                    tvOrderNum.setText("订单编号："+bean.getOrderNum());
                } else {
                    tvOrderNum.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(bean.getOrderMoney())) {
                    tvOrderMoney.setText("订单总价："+bean.getOrderMoney());
                } else {
                    tvOrderMoney.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(bean.getDiscountMoney())) {
                    tvDiscountMoney.setText("优惠："+bean.getDiscountMoney());
                } else {
                    tvDiscountMoney.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(bean.getAddTime())) {
                    tvAddTime.setText("下单时间："+bean.getAddTime());
                } else {
                    tvAddTime.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(bean.getHomeTime())) {
                    tvHomeTime.setText("上门时间："+bean.getHomeTime());
                } else {
                    tvHomeTime.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(bean.getCompletedTime())) {
                    tvCompletedTime.setText("完成时间："+bean.getCompletedTime());
                } else {
                    tvCompletedTime.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(bean.getPayTime())) {
                    tvPayTime.setText("支付时间："+bean.getPayTime());
                } else {
                    tvPayTime.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(bean.getEvaluationTime())) {
                    tvEvaluationTime.setText("评价时间："+bean.getEvaluationTime());
                } else {
                    tvEvaluationTime.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(bean.getCancelTime())) {
                    tvCancelTime.setText("取消时间："+bean.getCancelTime());
                } else {
                    tvCancelTime.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 打电话给师傅
     */
    private void checkPmsTell() {
        // PMS_TELL (1006) must match @PermissionGrant and the case in the permission proxy, or the
        // grant callback never runs.
        MPermissions.requestPermissions(this, AppConsts.PMS_TELL,
                Manifest.permission.CALL_PHONE);

    }

    /**
     * Runs only on a grant; if no phone number is known yet, it does nothing.
     */
    @PermissionGrant(AppConsts.PMS_TELL)
    public void pmsTellSuccess() {
        if (!StringUtil.isEmpty(masterPhone))
            TellUtil.tell(mContext, masterPhone);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to MPermissions is what delivers a grant to pmsTellSuccess.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public int rightText() {
        // The right label resource used until a response sets a status-specific text.
        return R.string.none;
    }

    @Override
    public void onRightClicked(View v) {
        Bundle bundle = new Bundle();
        // 订单状态未加载时不处理
        if (status == null) {
            // A switch on a null String throws NullPointerException, so this guard also covers a
            // response that carried no status.
            return;
        }
        // Targets and bundle keys by status: 1 and 7 open CancelOrderFra with orderId; 3 opens
        // PayOrderFra with id and orderNum; 5 opens ApplyShFra with id.
        switch (status) {

            case "1":
                bundle.putString("orderId", orderId);
                ActivitySwitcher.startFragment(act, CancelOrderFra.class, bundle);
                break;
            case "3":
                bundle.putString("id", orderId);
                bundle.putString("orderNum", orderNum);
                ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
                break;
            case "5":
                bundle.putString("id", orderId);

                ActivitySwitcher.startFragment(act, ApplyShFra.class, bundle);
                break;
            case "7":
                bundle.putString("orderId", orderId);
                ActivitySwitcher.startFragment(act, CancelOrderFra.class, bundle);
                break;

        }


    }
}
