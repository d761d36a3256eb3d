/*
 * Shows the amounts for one order, lets the user pick a coupon and a payment channel, and pays
 * through BeeCloud. initView reads the order id and number, fetches the amounts with payOrder, and
 * sets up the SDK and two mutually exclusive channel check boxes. A coupon picked in
 * SelectTicketFra comes back through onActivityResult and recomputes payMoney. Tapping pay calls
 * savePayOrder first. For a VIP or a zero amount that server call finishes the payment; otherwise
 * pay starts an SDK request, and bcCallback hands the outcome to mHandler, which toasts and, on
 * success, broadcasts events and opens PaySuccessFra.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.biz.ActivitySwitcher;
import lxkj.com.zhuangxiu.biz.EventCenter;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.TitleFragment;
import lxkj.com.zhuangxiu.ui.fragment.ticket.SelectTicketFra;
import lxkj.com.zhuangxiu.utils.StringUtil;
import lxkj.com.zhuangxiu.utils.ToastUtil;

import okhttp3.Response;

/**
 * 支付订单
 */
public class PayOrderFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvServiceMoney)
    TextView tvServiceMoney;
    @BindView(R.id.tvMaterialsMoney)
    TextView tvMaterialsMoney;
    @BindView(R.id.tvDiscountMoney)
    TextView tvDiscountMoney;
    @BindView(R.id.tvSelectTicket)
    TextView tvSelectTicket;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.llWechat)
    LinearLayout llWechat;
    @BindView(R.id.llAlipay)
    LinearLayout llAlipay;
    @BindView(R.id.cbWechat)
    CheckBox cbWechat;
    @BindView(R.id.cbAlipay)
    CheckBox cbAlipay;
    @BindView(R.id.llIsVip)
    LinearLayout llIsVip;

    private ProgressDialog loadingDialog;
    /**
     * Either "alipay" or "wechat". It picks the branch in pay and is set both by the check boxes
     * and by the row clicks.
     */
    private String payType = "alipay";//支付方式
    /**
     * bcCallback writes this just before posting to mHandler, which reads it for the toast. The
     * text travels beside the Message, not inside it.
     */
    private String toastMsg;
    private String id;//订单ID
    private String orderNum;
    /**
     * Usable coupon count as a string. It is kept so the coupon label can be restored when a
     * selection is cleared.
     */
    private String ticketNum = "0";
    /**
     * Set when the server flag is "1". It makes savePayOrder send type 1 and complete without the
     * SDK.
     */
    private boolean isVip = false;
    /**
     * Coupon selection opens only after payOrder reports a count other than "0".
     */
    private boolean isCanUseTicket = false;
    private double allMoney = 0;
    /**
     * Amount to charge in yuan: allMoney minus either discountMoney or the chosen coupon's
     * ticketMoney, floored at 0. pay converts it to cents.
     */
    private double payMoney = 0;
    private double discountMoney = 0;
    /**
     * Non-null only after a coupon comes back from SelectTicketFra. It decides savePayOrder's type
     * 3 and the couponId field.
     */
    private String ticketId;//优惠券ID
    private double ticketMoney = 0;//优惠券金额

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pay_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        id = getArguments().getString("id");
        orderNum = getArguments().getString("orderNum");
        // Amounts are fetched only when an id was passed; otherwise every amount stays at its zero
        // default.
        if (id != null) payOrder();


        // BeeCloud 应用的Id和Secret
        String appId = "YOUR_BEECLOUD_APP_ID";
        String appSecret = "YOUR_BEECLOUD_APP_SECRET";
        // Credentials are set here, before any payment request is made in pay.
        BeeCloud.setAppIdAndSecret(appId, appSecret);

        /**
         * 初始化微信支付，参数二为应用的微信appId，返回null表示成功
         */
        String initWeChatPay = BCPay.initWechatPay(getContext(), "YOUR_WECHAT_APP_ID");
        // A failure only shows a toast. The wechat branch of pay checks app support again before
        // paying.
        if (null != initWeChatPay) {
            ToastUtil.show("微信初始化失败：" + initWeChatPay);
        }

        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        // Cancelable by the user. onResume also closes it each time the fragment comes back to the
        // foreground.
        loadingDialog.setCancelable(true);
        tvPay.setOnClickListener(this);
        tvSelectTicket.setOnClickListener(this);

        // Checking one box unchecks the other, and unchecking does nothing. So at most one box
        // stays checked, and payType holds the last one checked.
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cbWechat.setChecked(false);
                    payType = "alipay";
                }
            }
        });
        cbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cbAlipay.setChecked(false);
                    payType = "wechat";
                }
            }
        });

        //支付宝
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row taps set both boxes explicitly. The check listeners above also fire and set
                // the same payType.
                cbAlipay.setChecked(true);
                cbWechat.setChecked(false);
                payType = "alipay";

            }
        });
        //微信
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbAlipay.setChecked(false);
                cbWechat.setChecked(true);
                payType = "wechat";
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //获取订单的详细信息
    private void payOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "payOrder");
        map.put("uid", userId);
        map.put("id", id);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Flag "1" marks a VIP. INVISIBLE hides the VIP row but keeps its space, and the
                // shown amount later becomes 0.00.
                if (resultBean.getFlag() != null && resultBean.getFlag().equals("1")) {
                    isVip = true;
                    llIsVip.setVisibility(View.INVISIBLE);
                } else {
                    llIsVip.setVisibility(View.VISIBLE);
                }
                if (resultBean.getOrderMoney() != null) {
                    allMoney = Double.parseDouble(resultBean.getOrderMoney());
                    tvTotalMoney.setText("¥" + resultBean.getOrderMoney());
                }
                if (resultBean.getServiceMoney() != null) {
                    tvServiceMoney.setText("¥" + resultBean.getServiceMoney());
                }
                if (resultBean.getMaterialsMoney() != null) {
                    tvMaterialsMoney.setText("¥" + resultBean.getMaterialsMoney());
                }
                if (resultBean.getDiscountMoney() != null) {
                    tvDiscountMoney.setText("-¥" + resultBean.getDiscountMoney());
                    discountMoney = Double.parseDouble(resultBean.getDiscountMoney());
                }

                // Example: orderMoney "100.5" and discountMoney "20" give 80.50, so payMoney is
                // 80.5 and "80.5" is shown. A discount larger than the total is floored to 0
                // below.
                payMoney = BigDecimal.valueOf(allMoney).subtract(BigDecimal.valueOf(discountMoney)).setScale(2).doubleValue();

                if (payMoney < 0) {
                    payMoney = 0;
                }
                tvMoney.setText(payMoney + "");
                // A missing or "0" count leaves coupons disabled and the default label unchanged.
                if (resultBean.getNumber() != null && !resultBean.getNumber().equals("0")) {
                    tvSelectTicket.setText("有" + resultBean.getNumber() + "张可用");
                    isCanUseTicket = true;
                    ticketNum = resultBean.getNumber();
                }

                payMoney = Math.max(0, BigDecimal.valueOf(allMoney).subtract(BigDecimal.valueOf(discountMoney)).setScale(2).doubleValue());

                // Only the label shows 0.00; payMoney keeps the computed amount. savePayOrder's
                // VIP branch never passes it to the SDK.
                if (isVip) {
                    tvMoney.setText("0.00");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //保存并支付订单
    private void savePayOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "savePayOrder");
        map.put("uid", userId);
        map.put("orderId", id);
        // The type is 1 for VIP, 3 for coupon and 2 otherwise. VIP takes precedence even when a
        // coupon was chosen, yet couponId is still sent whenever ticketId is set.
        if (isVip){
            map.put("type", "1");
        } else if (!StringUtil.isEmpty(ticketId)){
            map.put("type", "3");
        } else {
            map.put("type", "2");
        }
        if (!StringUtil.isEmpty(ticketId)){
            map.put("couponId", ticketId);
        }
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // For a VIP or a zero amount the server call alone counts as paid. It broadcasts
                // both events, closes this screen and opens PaySuccessFra without an orderId. Any
                // other case starts the SDK payment.
                if (isVip  || payMoney == 0) {
                    ToastUtil.show("支付成功！");
                    eventCenter.sendType(EventCenter.EventType.EVT_PAYSUCCESS);
                    eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                    act.finishSelf();
                    ActivitySwitcher.startFragment(act,PaySuccessFra.class);
                } else {
                    pay(payType);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 with data means a coupon was picked. The coupon replaces the server
        // discount rather than adding to it, which is why the discount label shows 0.00. Example:
        // total 100, discount 20, coupon 30 gives 70. Any other result code clears the coupon and
        // gives 80 again.
        if (resultCode == 1) {
            if (data != null) {
                ticketId = data.getStringExtra("id");
                // The ticketMoney extra must be a numeric string for parseDouble.
                ticketMoney = Double.parseDouble(data.getStringExtra("ticketMoney"));

                tvSelectTicket.setText("-¥" + ticketMoney);
                tvDiscountMoney.setText("-￥0.00");
                payMoney = BigDecimal.valueOf(allMoney).subtract(BigDecimal.valueOf(ticketMoney)).setScale(2).doubleValue();
            }
        } else {
            ticketId = null;
            ticketMoney = 0;
            tvSelectTicket.setText("有" + ticketNum + "张可用");
            tvDiscountMoney.setText("-￥" + discountMoney);
            payMoney = BigDecimal.valueOf(allMoney).subtract(BigDecimal.valueOf(discountMoney)).setScale(2).doubleValue();
        }

        // Both branches share this floor and the label update, so a coupon larger than the total
        // charges 0.
        if (payMoney < 0) {
            payMoney = 0;
        }
        tvMoney.setText(payMoney + "");

    }

    /**
     * Dismisses the dialog, maps the SDK result string to toastMsg, and posts a Message to
     * mHandler. what stays 2 for every result except SUCCESS, which sets it to 1.
     */
    BCCallback bcCallback = new BCCallback() {

        @Override
        public void done(BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            loadingDialog.dismiss();
            String result = bcPayResult.getResult();
            Message msg = mHandler.obtainMessage();
            msg.what = 2;

            if (result.equals("SUCCESS")) {
                msg.what = 1;
                toastMsg = "用户支付成功";
            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {
                if (bcPayResult.getErrCode() == -12) {
                    toastMsg = "您尚未安装支付宝";
                } else {
                    toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                            " # " + bcPayResult.getErrMsg() +
                            " # " + bcPayResult.getDetailInfo();
                }

                // This error code combined with that detail prefix replaces the failure text with
                // a fixed notice.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                        && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
                Log.e("error", toastMsg);
            } else if (result.equals("UNKNOWN")) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }
            mHandler.sendMessage(msg);
        }
    };

    /**
     * 提示和跳转
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Toast.makeText(getContext(), toastMsg, Toast.LENGTH_SHORT).show();
            if (msg.what == 1) {
                ToastUtil.show("支付成功！");
                eventCenter.sendType(EventCenter.EventType.EVT_PAYSUCCESS);
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                act.finishSelf();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", id);
                ActivitySwitcher.startFragment(act, PaySuccessFra.class,bundle);
            }
            return true;
        }
    });

    /**
     * Both branches show the dialog and build PayParams with the same title, the optional
     * orderType "1" and the amount in cents. Any other paymentType does nothing.
     */
    private void pay(String paymentType) {

        switch (paymentType) {
            case "wechat":
                loadingDialog.show();
                if (BCPay.isWXAppInstalledAndSupported() &&
                        BCPay.isWXPaySupported()) {
                    BCPay.PayParams payParams = new BCPay.PayParams();
                    payParams.channelType = BCReqParams.BCChannelTypes.WX_APP;
                    payParams.billTitle = "订单支付";

                    Map<String, String> map = new HashMap<>();
                    map.put("orderType", "1");
                    payParams.optional = map;

                    // Rounding instead of truncating keeps an amount such as 80.29, whose product
                    // with 100 is slightly below 8029, at 8029 cents instead of 8028.
                    payParams.billTotalFee = (int) Math.round(payMoney * 100); //单位为分
                    // The bill number is orderNum followed by a random number from 1000 to 9999,
                    // for example "A100" becomes "A1004821". So a repeated attempt for the same
                    // order sends a different bill number.
                    payParams.billNum = orderNum + (int) ((Math.random() * 9 + 1) * 1000);

                    BCPay.getInstance(getContext()).reqPaymentAsync(
                            payParams,
                            bcCallback);

                } else {

                    Toast.makeText(
                            getContext(),
                            "您尚未安装微信或者安装的微信版本不支持",
                            Toast.LENGTH_LONG).show();

                    // No request was made, so the dialog shown above is closed here.
                    loadingDialog.dismiss();
                }
                break;
            case "alipay":
                loadingDialog.show();

                BCPay.PayParams aliPayParams = new BCPay.PayParams();
                aliPayParams.channelType = BCReqParams.BCChannelTypes.ALI_APP;
                aliPayParams.billTitle = "订单支付";

                Map<String, String> aliMap = new HashMap<>();
                aliMap.put("orderType", "1");
                aliPayParams.optional = aliMap;

                aliPayParams.billTotalFee = (int) Math.round(payMoney * 100); //单位为分
                aliPayParams.billNum = orderNum + (int) ((Math.random() * 9 + 1) * 1000);

                BCPay.getInstance(getContext()).reqPaymentAsync(
                        aliPayParams,
                        bcCallback);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSelectTicket:
                //选择优惠券
                if (isCanUseTicket) {
                    // Request code 0; the chosen coupon comes back through onActivityResult.
                    ActivitySwitcher.startFrgForResult(act, SelectTicketFra.class, 0);
                } else {
                    ToastUtil.show("暂无可用优惠券");
                }
                break;
            case R.id.tvPay:
                // Payment always goes through savePayOrder first. The SDK is reached only from its
                // success callback.
                savePayOrder();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "支付";
    }
}
