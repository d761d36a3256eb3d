/*
 * Drives the order-payment and membership-purchase screens through Robolectric. Each test logs in
 * as a seeded user and opens screens from MainActivity. It checks three things: the six money
 * labels that money() joins, toasts, and the fee and bill number that BCPay last received. Payment
 * answers arrive asynchronously, so await() polls the main looper until the expected toast shows.
 * ordersRow() finds a pay button on the Orders tab by its exact text.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.beecloud.BCPay;

import java.time.LocalDate;

import lxkj.com.zhuangxiu.AppCase;
import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.activity.MainActivity;
import lxkj.com.zhuangxiu.ui.activity.NaviActivity;
import lxkj.com.zhuangxiu.ui.fragment.WebFra;
import lxkj.com.zhuangxiu.ui.fragment.user.OpenVipSuccessFra;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppCase {

    // Totals, coupon 1, channels; the SDK gets the fee rounded to the cent, answers unpaid and the screen stays.
    @Test
    public void payOrderWithCouponMeetsUnpaidAnswer() {
        login("1");
        MainActivity main = startApp();
        click(ordersRow(main, "支付¥50.00"));
        NaviActivity pay = next(main);
        // The six labels read: total 80 = service 50 + materials 30, discount 20, two coupons
        // available, and 60.0 to pay (80 − 20).
        assertEquals("¥80.00 ¥50.00 ¥30.00 -¥20.00 有2张可用 60.0", money(pay));
        click(pay, R.id.tvSelectTicket);
        NaviActivity tickets = nextForResult(pay);
        ((ListView) tickets.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        deliverResult(pay, tickets);
        // Picking the first coupon sets the discount to 0 and takes the coupon's 9.9 off instead:
        // 80 − 9.9 = 70.1.
        assertEquals("¥80.00 ¥50.00 ¥30.00 -￥0.00 -¥9.9 70.1", money(pay));
        click(pay, R.id.llWechat);
        click(pay, R.id.tvPay);
        // With WeChat chosen, the pay button only shows this toast, so the test switches to
        // Alipay.
        assertEquals("您尚未安装微信或者安装的微信版本不支持", toast());
        click(pay, R.id.llAlipay);
        click(pay, R.id.tvPay);
        await("支付失败, 原因: -1 # CHANNEL_UNAVAILABLE # 支付服务不可用");
        // The SDK receives the fee in cents, so 70.1 becomes 7010.
        assertEquals(7010, (int) BCPay.lastForTest().billTotalFee);
        assertFalse(pay.isFinishing());
    }

    // A member pays from the order detail at once and sees PaySuccessFra; the order moves on.
    @Test
    public void memberPaysAtOnce() {
        login("2");
        MainActivity main = startApp();
        // Clicking the row that holds the pay button, rather than the button itself, opens the
        // order detail. The detail's right title action then opens the pay screen.
        View row = (View) ordersRow(main, "支付¥100.00").getParent();
        click(row);
        NaviActivity detail = next(main);
        click(detail.right);
        NaviActivity pay = next(detail);
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.llIsVip).getVisibility());
        // 145 = 100 + 45, with nothing off and no coupons. Because 0.00 is to pay, tvPay completes
        // at once without the SDK.
        assertEquals("¥145.00 ¥100.00 ¥45.00 -¥0.00 暂无可用 0.00", money(pay));
        click(pay, R.id.tvSelectTicket);
        assertEquals("暂无可用优惠券", toast());
        click(pay, R.id.tvPay);
        assertEquals("支付成功！", toast());
        assertTrue(pay.isFinishing());
        NaviActivity done = next(pay);
        assertEquals("订单支付成功", text(done, R.id.tvHint));
        // The paid order's list row is hidden.
        assertEquals(View.GONE, ((View) row.getParent()).getVisibility());
        click(done, R.id.tvSee);
        assertTrue(done.isFinishing());
    }

    // Money rules: discount 20 off, a dropped coupon choice restores it, coupon 200 stops at 0 and pays at once.
    @Test
    public void moneyRules() {
        login("1");
        MainActivity main = startApp();
        View button = ordersRow(main, "支付¥50.00");
        click(button);
        NaviActivity pay = next(main);
        click(pay, R.id.tvSelectTicket);
        NaviActivity tickets = nextForResult(pay);
        tickets.finish();
        deliverResult(pay, tickets);
        // substring(21) skips the three fixed amounts, each "¥xx.00" being six chars plus a space.
        // Closing the coupon list without picking keeps the 20 discount, so 80 − 20 = 60.0.
        assertEquals("-￥20.0 有2张可用 60.0", money(pay).substring(21));
        click(pay, R.id.tvSelectTicket);
        tickets = nextForResult(pay);
        ((ListView) tickets.findViewById(R.id.lv)).performItemClick(null, 1, 1);
        deliverResult(pay, tickets);
        // The second coupon is worth 200, more than the 80 total, so the amount to pay stops at
        // 0.0 instead of going negative.
        assertEquals("-￥0.00 -¥200.0 0.0", money(pay).substring(21));
        click(pay, R.id.tvPay);
        assertEquals("订单支付成功", text(next(pay), R.id.tvHint));
        // Here the saved view is the button itself, so its row is two parents up.
        assertEquals(View.GONE, ((View) button.getParent().getParent()).getVisibility());
    }

    // Plans, none picked gives a toast, a picked plan reaches the SDK's unpaid answer.
    @Test
    public void openVipMeetsUnpaidAnswer() {
        NaviActivity vip = openVip();
        GridView grid = vip.findViewById(R.id.gvVip);
        View plan = grid.getAdapter().getView(2, null, grid);
        // Index 2 is the yearly plan at 298.00; index 0 is the plan picked below.
        assertEquals("年卡 ¥298.00", text(plan, R.id.tvName) + " " + text(plan, R.id.tvPrice));
        click(vip, R.id.tvPay);
        assertEquals("选择套餐！", toast());
        grid.performItemClick(null, 0, 0);
        click(vip, R.id.llWechat);
        click(vip, R.id.tvPay);
        assertEquals("您尚未安装微信或者安装的微信版本不支持", toast());
        click(vip, R.id.llAlipay);
        click(vip, R.id.tvPay);
        await("支付失败, 原因: -1 # CHANNEL_UNAVAILABLE # 支付服务不可用");
        // The first plan costs 19.90, which is sent as 1990 cents.
        assertEquals(1990, (int) BCPay.lastForTest().billTotalFee);
        assertFalse(vip.isFinishing());
    }

    // A paid plan reaches OpenVipSuccessFra with the end date; its link opens the rights page.
    @Test
    public void paidVipShowsEndDate() {
        NaviActivity vip = openVip();
        ((GridView) vip.findViewById(R.id.gvVip)).performItemClick(null, 2, 2);
        // Makes the SDK answer "paid". The finally block turns this off again, so a failed click
        // or wait can't leave later tests paying.
        BCPay.answerPaidForTest(true);
        try {
            click(vip, R.id.tvPay);
            await("支付成功！");
        } finally {
            BCPay.answerPaidForTest(false);
        }
        assertEquals(29800, (int) BCPay.lastForTest().billTotalFee);
        // Passes the bill number the SDK got to the in-process backend, which marks the membership
        // paid. The success screen is read only after this.
        backend.notifyPaid(BCPay.lastForTest().billNum);
        NaviActivity ok = next(vip);
        assertTrue(fragment(ok) instanceof OpenVipSuccessFra && vip.isFinishing());
        // The yearly plan adds 365 days counted from today.
        assertEquals("会员有效期至：" + LocalDate.now().plusDays(365), text(ok, R.id.tvVipTime));
        click(ok, R.id.tvSeeDetail);
        NaviActivity web = next(ok);
        assertTrue(fragment(web) instanceof WebFra && ok.isFinishing());
        assertEquals(Url.HYQY, web.getIntent().getBundleExtra(NaviActivity.ARGUMENTS).getString("url"));
    }

    private static NaviActivity openVip() {
        login("1");
        MainActivity main = startApp();
        click(main, R.id.rbMine);
        click(main, R.id.btnOpenVip);
        return next(main);
    }

    private static View ordersRow(MainActivity main, String button) {
        click(main, R.id.rbOrder);
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(2).select();
        settle();
        return find(main.getWindow().getDecorView(), button);
    }

    /**
     * Joins six labels with spaces in a fixed order: total, service, materials, discount, coupon
     * text, amount to pay. Callers compare the whole string or a substring of it.
     */
    private static String money(Activity a) {
        String s = "";
        for (int id : new int[]{R.id.tvTotalMoney, R.id.tvServiceMoney, R.id.tvMaterialsMoney, R.id.tvDiscountMoney,
                R.id.tvSelectTicket, R.id.tvMoney}) {
            s += " " + text(a, id);
        }
        return s.trim();
    }

    /**
     * Depth-first search for the first TextView whose entire text equals text; returns null if
     * none matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private static void await(String text) {
        // The pay answer arrives asynchronously, so this polls up to 500 rounds, sleeping and
        // running pending main-looper work each time. If the toast never comes, the final assert
        // reports the last toast seen.
        for (int i = 0; i < 500 && !text.equals(toast()); i++) {
            sleep();
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(text, toast());
    }
}
