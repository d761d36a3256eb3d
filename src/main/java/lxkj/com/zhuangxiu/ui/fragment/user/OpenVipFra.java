/*
 * Lets the user pick a membership plan from a grid, choose Alipay or WeChat, and pay through
 * BeeCloud. initView registers the payment credentials, builds the dialog and the listeners, then
 * loads plans with getVipList. A pay tap calls openVip, and the server's reply supplies the order
 * number and amount that pay forwards to BeeCloud on the channel held in payType. bcCallback turns
 * the payment outcome into toastMsg and a message for mHandler, which shows the message and, on
 * success, opens OpenVipSuccessFra and closes the host.
 */
package lxkj.com.zhuangxiu.ui.fragment.user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.adapter.VipAdapter;
import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.biz.ActivitySwitcher;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.TitleFragment;
import lxkj.com.zhuangxiu.utils.ToastUtil;

import okhttp3.Response;

/**
 * 描述：开通会员
 */
public class OpenVipFra extends TitleFragment {
    @BindView(R.id.gvVip)
    GridView gvVip;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.cbAlipay)
    CheckBox cbAlipay;
    @BindView(R.id.cbWechat)
    CheckBox cbWechat;
    @BindView(R.id.llAlipay)
    LinearLayout llAlipay;
    @BindView(R.id.llWechat)
    LinearLayout llWechat;
    Unbinder unbinder;
    /**
     * This is the same list instance the adapter holds; getVipList appends to it and no code here
     * clears it.
     */
    List<DataListBean> listBeans;
    VipAdapter vipAdapter;
    /**
     * Id of the picked plan; it is null until a grid item is tapped, and openVip is only reached
     * once it is set.
     */
    private String vipId;

    /**
     * Channel passed to pay; it starts as alipay and is switched by the checkboxes and the two
     * rows.
     */
    private String payType = "alipay";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_open_vip, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        // Registers the app credentials with BeeCloud before pay can make any payment request.
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
        String initResult = BCPay.initWechatPay(getContext(), "YOUR_WECHAT_APP_ID");//微信开发者平台申请的appid
        // A non-null return from initWechatPay carries the failure reason; the screen still loads,
        // and a later WeChat payment is stopped by the install checks in pay.
        if (initResult != null) {
            ToastUtil.show("微信初始化失败：" + initResult);
        }
        // Built here rather than at the field because it needs the context; pay shows it, and
        // bcCallback, the WeChat check and onResume dismiss it.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        listBeans = new ArrayList<>();
        vipAdapter = new VipAdapter(mContext, listBeans);
        gvVip.setAdapter(vipAdapter);
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(act, OpenVipSuccessFra.class);
            }
        });
        gvVip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight and the stored id come from the same position, so the grid
                // selection and vipId stay in step.
                vipAdapter.setSelect(position);
                vipId = listBeans.get(position).getId();
            }
        });
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking a box has an effect, so unchecking the one checked box leaves both
                // unchecked while payType keeps its last value.
                if (isChecked) {
                    cbWechat.setChecked(false);
                    payType = "alipay";
                }
            }
        });
        cbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbAlipay.setChecked(false);
                    payType = "wechat";
                }
            }
        });
        // Tapping the whole row sets both boxes directly; the checkbox listeners then fire and
        // agree with the payType set here.
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbAlipay.setChecked(true);
                cbWechat.setChecked(false);
                payType = "alipay";
            }
        });
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbAlipay.setChecked(false);
                cbWechat.setChecked(true);
                payType = "wechat";
            }
        });
        // Blocks ordering until a plan is chosen, so openVip never sends a null id.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vipId != null) {
                    openVip();
                } else ToastUtil.show("选择套餐！");
            }
        });
        // Runs last so the adapter and listeners already exist when the plans arrive.
        getVipList();
    }


    /**
     * Requests the plan list; a null dataList leaves the grid unchanged, and errors are ignored.
     */
    private void getVipList() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cmd", "getVipList");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, paramsMap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (null != resultBean.getDataList()) {
                    // Appending works without resetting the adapter because the adapter reads this
                    // same list.
                    listBeans.addAll(resultBean.getDataList());
                    vipAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Creates an order on the server for the user and the chosen plan; the reply's order number
     * and money go to pay, with payType as it stands when the reply arrives.
     */
    private void openVip() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cmd", "openVip");
        paramsMap.put("uid", userId);
        paramsMap.put("id", vipId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, paramsMap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                pay(payType, resultBean.getOrderNum(), resultBean.getMoney());
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private ProgressDialog loadingDialog;
    private String toastMsg;

    /**
     * Runs when BeeCloud reports a payment outcome; it fills toastMsg and sets msg.what to 1 for
     * SUCCESS and to 2 for every other result.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            loadingDialog.dismiss();

            String result = bcPayResult.getResult();
            Message msg = mHandler.obtainMessage();
            // The default code means no navigation; only SUCCESS raises it to 1.
            msg.what = 2;
            if (result.equals("SUCCESS")) {
                msg.what = 1;

                toastMsg = "用户支付成功";

            } else if (result.equals("CANCEL"))
                toastMsg = "用户取消支付";
            else if (result.equals("FAIL")) {

                // Error code -12 gets its own message instead of the generic one built from the
                // code, message and detail.
                if (bcPayResult.getErrCode() == -12) {
                    toastMsg = "您尚未安装支付宝";
                } else {
                    toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                            " # " + bcPayResult.getErrMsg() + " # " + bcPayResult.getDetailInfo();
                }
                // This check runs after the generic message is set, so for PAY_FACTOR_NOT_SET with
                // detail starting with the Alipay-parameter text, this message replaces it.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                        && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    //处理后台未设置支付宝参数的情形
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
                Log.e("error", toastMsg);

            } else if (result.equals("UNKNOWN"))
                toastMsg = "订单状态未知";
            else toastMsg = "invalid return";
            // Hands off to mHandler so the toast and the screen change run on the handler's looper
            // rather than inside the payment callback.
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Shows the shared toastMsg set just before the message was sent; what 1 also opens the
     * success screen and finishes the host activity.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Toast.makeText(getContext(), toastMsg, Toast.LENGTH_SHORT).show();
            if (msg.what == 1) {
                ToastUtil.show("支付成功！");
                ActivitySwitcher.startFragment(act, OpenVipSuccessFra.class);
                act.finishSelf();
            }
            return true;
        }
    });

    /**
     * Builds BeeCloud payment parameters for the chosen channel and starts the request
     * asynchronously; a channel other than alipay or wechat does nothing.
     */
    private void pay(String channel, String orderNo, String total_amount) {


        switch (channel) {
            case "alipay":
                loadingDialog.show();
                BCPay.PayParams aliPayParams = new BCPay.PayParams();
                aliPayParams.channelType = BCReqParams.BCChannelTypes.ALI_APP;
                aliPayParams.billTitle = "会员订单支付";

                Map<String, String> aliOptional = new HashMap<String, String>();
                aliOptional.put("orderType", "2");
                aliPayParams.optional = aliOptional;

                // Converts the amount string from yuan to whole fen: "12.5" gives 1250, and
                // rounding keeps "0.29", whose product is 28.999999999999996, at 29 instead of
                // truncating it to 28.
                aliPayParams.billTotalFee = (int) Math.round(Double.parseDouble(total_amount) * 100);//支付金额，单位：分
                // Appends a random number from 1000 to 9999 to the server order number: orderNo
                // "A123" with Math.random() of 0.5 gives (4.5 + 1) * 1000 = 5500, so billNum is
                // "A1235500".
                aliPayParams.billNum = orderNo + (int) ((Math.random() * 9 + 1) * 1000);//流水号


                BCPay.getInstance(getContext()).reqPaymentAsync(aliPayParams, bcCallback);

                break;
            case "wechat":
                loadingDialog.show();
                // WeChat payment needs the app to be installed and to support payment; otherwise
                // the dialog shown just above is closed and no request is sent.
                if (!BCPay.isWXAppInstalledAndSupported() ||
                        !BCPay.isWXPaySupported()) {
                    Toast.makeText(getContext(), "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();

                } else {
                    BCPay.PayParams payParams = new BCPay.PayParams();
                    payParams.channelType = BCReqParams.BCChannelTypes.WX_APP;
                    payParams.billTitle = "会员订单支付";

                    Map<String, String> optional = new HashMap<String, String>();
                    optional.put("orderType", "2");

                    payParams.billTotalFee = (int) Math.round(Double.parseDouble(total_amount) * 100);//支付金额，单位：分

                    // Uses the same four-digit random suffix rule as the Alipay bill number.
                    payParams.billNum = orderNo + (int) ((Math.random() * 9 + 1) * 1000);//订单流水号

                    BCPay.getInstance(getContext()).reqPaymentAsync(payParams, bcCallback);
                }
                break;
            default:
                break;
        }
    }




    @Override
    public void onResume() {
        super.onResume();
        // When the screen returns to the foreground, this closes any dialog that no payment
        // callback has dismissed.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings, which sets the bound view fields to null.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "开通会员";
    }
}
