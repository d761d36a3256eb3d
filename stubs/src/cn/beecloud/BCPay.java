// Stand-in for the BeeCloud payment SDK: there is no payment service, so every request is
// answered as not paid (FAIL, -1, CHANNEL_UNAVAILABLE). Only a test calling
// answerPaidForTest(true) makes it answer SUCCESS. The WeChat check looks for the installed
// package com.tencent.mm.
package cn.beecloud;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import java.util.Map;

public class BCPay {

    private static Context context;
    private static volatile boolean answerPaid;
    private static volatile PayParams last;

    public static class PayParams {
        public BCReqParams.BCChannelTypes channelType;
        public String billTitle;
        public Integer billTotalFee;
        public String billNum;
        public Map<String, String> optional;
    }

    private BCPay() {
    }

    /** Returns null (= ok) and remembers the context for the WeChat checks. */
    public static String initWechatPay(Context ctx, String wechatAppId) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        return null;
    }

    public static boolean isWXAppInstalledAndSupported() {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWXPaySupported() {
        return isWXAppInstalledAndSupported();
    }

    public static BCPay getInstance(Context ctx) {
        return new BCPay();
    }

    /** For tests only: true makes later requests answer SUCCESS. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** For tests only: the last request made (its billNum is what the payment service would notify). */
    public static PayParams lastForTest() {
        return last;
    }

    public void reqPaymentAsync(PayParams params, final BCCallback callback) {
        final boolean paid = answerPaid;
        last = params;
        new Thread(new Runnable() {
            @Override
            public void run() {
                BCPayResult r = paid
                        ? new BCPayResult("SUCCESS", 0, "", "")
                        : new BCPayResult("FAIL", -1, "CHANNEL_UNAVAILABLE", "支付服务不可用");
                if (callback != null) {
                    callback.done(r);
                }
            }
        }, "BCPay").start();
    }
}
