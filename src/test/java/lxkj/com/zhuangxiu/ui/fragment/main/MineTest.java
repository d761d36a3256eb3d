/*
 * Drives the Mine tab and the screens it opens, for logged-out, member and ordinary users. mine
 * logs in (or not) and starts the app, tab switches to Mine and records both the activity and the
 * tab's root view in main and mine, and open taps a view under that root and returns the
 * NaviActivity it started; so after any fresh MainActivity, tab must run again before open. pic
 * tells images apart by bitmap width, and list opens a list screen and taps its first row. Edits
 * are checked by opening the screen again and reading what the back-end now returns.
 */
package lxkj.com.zhuangxiu.ui.fragment.main;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

import lxkj.com.zhuangxiu.AppCase;
import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.ui.activity.MainActivity;
import lxkj.com.zhuangxiu.ui.activity.NaviActivity;
import lxkj.com.zhuangxiu.ui.fragment.login.LoginFra;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppCase {

    /**
     * Twelve entries: logged out, all of them open login; logged in, the first eleven open titled
     * screens in this order and tvCollect, last, saves the service phone to contacts.
     */
    private static final int[] IDS = {R.id.iv_message, R.id.iv_set, R.id.btnOpenVip, R.id.tvSeeQy, R.id.tvYhj, R.id.llUser,
            R.id.tvUserInfo, R.id.tvDjzx, R.id.tvShdz, R.id.tvKfzx, R.id.tvGywm, R.id.tvCollect};
    private MainActivity main;
    private View mine;

    /**
     * A null uid skips login, so the tab is shown logged out.
     */
    private View mine(String uid) {
        if (uid != null) login(uid);
        return tab(startApp());
    }

    /**
     * Mine is found by its class-name tag; main and mine are overwritten so later open calls act
     * on this activity.
     */
    private View tab(MainActivity m) {
        click(m, R.id.rbMine);
        main = m;
        return mine = m.getSupportFragmentManager().findFragmentByTag(MineFra.class.getName()).getView();
    }

    private NaviActivity open(int id) {
        click(mine.findViewById(id));
        return next(main);
    }

    /**
     * Width in pixels of the bitmap shown, used only to tell one loaded image from another, such
     * as 64 for the VIP background or 8 for an uploaded avatar.
     */
    private static int pic(View iv) {
        return ((BitmapDrawable) picture(iv)).getBitmap().getWidth();
    }

    // Banner, the user on start, pull-to-refresh reloads (the dot goes once messages are read)
    @Test
    public void mineShowsBannerAndUserAndRefreshes() {
        mine("1");
        // The fields are joined with | so one assertion shows which field differs.
        assertEquals("张先生|2|13800000001|账户余额：88.00|开通会员", text(mine, R.id.tvUserName) + "|" + text(mine, R.id.tvLev) + "|"
                + text(mine, R.id.tvPhoneNum) + "|" + text(mine, R.id.tvBalance) + "|" + text(mine, R.id.btnOpenVip));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.isNewView).getVisibility());
        assertEquals(64, pic(mine.findViewById(R.id.ivVipBg)));
        // Opening messages marks them read; the refresh listener is then called straight from the
        // layout, as a pull would, and the reload hides the dot.
        open(R.id.iv_message);
        ((SwipeRefreshLayout.OnRefreshListener) get(mine.findViewById(R.id.swipeRefreshLayout), "mListener")).onRefresh();
        settle();
        assertEquals(View.GONE, mine.findViewById(R.id.isNewView).getVisibility());
    }

    // Logged out every entry but the call opens login; logged in each opens its screen, save and call
    @Test
    public void entriesAreGatedAndOpenTheirScreens() {
        mine(null);
        for (int id : IDS) {
            assertTrue(fragment(open(id)) instanceof LoginFra);
        }
        // The call entry works while logged out once CALL_PHONE and the contacts permissions are
        // held.
        grant("android.permission.CALL_PHONE", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
        click(mine.findViewById(R.id.tvKfPhone));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
        mine("1");
        StringBuilder titles = new StringBuilder();
        // Eleven, not twelve: tvCollect opens no screen. llUser and tvUserInfo both open the
        // profile, hence 个人信息 twice.
        for (int i = 0; i < 11; i++) {
            titles.append(text(open(IDS[i]), R.id.tvTitle)).append(',');
        }
        assertEquals("消息,设置,开通会员,会员权益,优惠券,个人信息,个人信息,我的等级,我的地址,客服中心,关于我们,", titles.toString());
        click(mine.findViewById(R.id.tvCollect));
        assertEquals("已保存到通讯录", toast());
        // The newest insert is last in the list and holds the service number.
        List<InsertStatement> ins = shadowOf(main.getContentResolver()).getInsertStatements();
        assertEquals("400-800-1234", ins.get(ins.size() - 1).getContentValues().getAsString(Phone.NUMBER));
    }

    // The profile can be left before it loads; avatar, nickname, sex and birthday edits reach the back-end and show after a reload
    @Test
    public void userInfoEditsShowAfterReload() throws Exception {
        mine("1");
        click(mine.findViewById(R.id.tvUserInfo));
        // Leaving the first profile screen early must not break the one opened next.
        leaveEarly(main);
        NaviActivity u = open(R.id.tvUserInfo);
        assertEquals("张先生13800000001男1988-06-15", text(u, R.id.tv_name) + text(u, R.id.tv_phone) + text(u, R.id.tv_sex) + text(u, R.id.tv_age));
        click(u, R.id.ll_name);
        // The name dialog's own view has the edit field as its first child; its text is set there
        // directly.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) ((ViewGroup) shadowOf(d).getView()).getChildAt(0)).setText("王五");
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("修改成功！", toast());
        click(u, R.id.ll_sex);
        // Item 0 is 女, which the reload below shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle();
        click(u, R.id.ll_age);
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 4 is May and the profile shows 1990-05-20.
        p.getDatePicker().updateDate(1990, 4, 20);
        click(p.getButton(AlertDialog.BUTTON_POSITIVE));
        grant("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        click(u, R.id.ll_head);
        // Granting storage and camera first lets the avatar tap go straight to the picker, whose
        // intent is taken here.
        Intent pick = shadowOf(u).getNextStartedActivityForResult().intent;
        assertEquals(0, pick.getIntExtra("select_count_mode", 1));
        // One picture is returned to the profile, which uploads it.
        pickPictures(u, pick, 1);
        assertEquals("修改成功", toast());
        u = open(R.id.tvUserInfo);
        assertEquals("王五女1990-05-20", text(u, R.id.tv_name) + text(u, R.id.tv_sex) + text(u, R.id.tv_age));
        assertEquals(8, pic(u.findViewById(R.id.iv_head)));
        // Pausing and resuming main makes the Mine tab reload the user, so the new name and the
        // 8-pixel-wide avatar show there too.
        getInstrumentation().callActivityOnPause(main);
        getInstrumentation().callActivityOnResume(main);
        settle();
        assertEquals("王五", text(mine, R.id.tvUserName));
        assertEquals(8, pic(mine.findViewById(R.id.ivHead)));
    }

    // Change phone from the profile; a wrong code is refused, the right one changes it
    @Test
    public void changePhoneNeedsTheSmsCode() {
        mine("1");
        NaviActivity u = open(R.id.tvUserInfo);
        click(u, R.id.ll_phone);
        NaviActivity c = next(u);
        type(c, R.id.etPhone, "13900001111");
        click(c, R.id.tvSendCode);
        assertEquals("验证码已发送，请注意查收", toast());
        assertFalse(c.findViewById(R.id.tvSendCode).isEnabled());
        String code = backend.lastCode("13900001111");
        // The code with a digit appended has seven characters and cannot match.
        type(c, R.id.etCode, code + "1");
        click(c, R.id.tvConfirm);
        assertEquals("验证码错误", toast());
        assertFalse(c.isFinishing());
        type(c, R.id.etCode, code);
        click(c, R.id.tvConfirm);
        assertEquals("修改成功！", toast());
        assertTrue(c.isFinishing());
        // The reopened profile shows the new number.
        assertEquals("13900001111", text(open(R.id.tvUserInfo), R.id.tv_phone));
    }

    // The entry also opens before the user has loaded; score and level, records paged by
    // scrolling to the end (a page that broke off comes on the next scroll), the rules page
    @Test
    public void levelCentrePagesRecords() {
        login("1");
        main = startApp();
        // The Mine tab and the level entry are tapped inside one block synchronized on backend,
        // which is how this test reaches the entry before the user has loaded.
        synchronized (backend) {
            main.findViewById(R.id.rbMine).performClick();
            shadowOf(getMainLooper()).idle();
            main.findViewById(R.id.tvDjzx).performClick();
        }
        assertEquals("我的等级", text(next(main), R.id.tvTitle));
        // Re-reads Mine's root view for a normal open.
        tab(main);
        NaviActivity l = open(R.id.tvDjzx);
        // Score and level are read together: 120 and L2.
        assertEquals("120L2", text(l, R.id.tvScore) + text(l, R.id.tvLev));
        XRecyclerView lv = l.findViewById(R.id.lv);
        lv.scrollToPosition(4);
        settle();
        // The first load of page two is cut off and shows the network error; the loop then
        // starting at 5 shows nothing was added, and the next scroll fetches that page.
        cutOff(() -> lv.onScrollStateChanged(0));
        assertEquals("网络连接失败", toast());
        // 5, 10, 12 then 12: a short third page and no fourth; 0 is
        // RecyclerView.SCROLL_STATE_IDLE.
        for (int n : new int[]{5, 10, 12, 12}) {
            assertEquals(n, lv.getAdapter().getItemCount());
            lv.scrollToPosition(n - 1);
            settle();
            lv.onScrollStateChanged(0);
            settle();
        }
        // The twelfth record, at position 11, is the registration reward.
        assertEquals("注册奖励", text(lv.getLayoutManager().findViewByPosition(11), R.id.tvTitle));
        click(l, R.id.tvDjgz);
        assertEquals("等级规则", text(next(l), R.id.tvTitle));
    }

    /**
     * Opens a list screen as user 1 and taps its first row with no view; the screen must stay open
     * because it was not opened for picking.
     */
    private ListView list(int id) {
        mine("1");
        NaviActivity a = open(id);
        ListView lv = a.findViewById(R.id.lv);
        lv.performItemClick(null, 0, 0);
        assertFalse(a.isFinishing());
        return lv;
    }

    // The addresses as a list (a tap returns nothing when not picking)
    @Test
    public void addressesAreListed() {
        ListView lv = list(R.id.tvShdz);
        Map<?, ?> row = (Map<?, ?>) lv.getItemAtPosition(0);
        assertEquals(2, lv.getCount());
        // Title and time are joined as the row shows them, ending with the default mark.
        assertEquals("张先生  13800000001默认", row.get("title") + "" + row.get("time"));
    }

    // With tag "1" the coupons are only listed
    @Test
    public void couponsAreOnlyListed() {
        ListView lv = list(R.id.tvYhj);
        assertEquals(2, lv.getCount());
        assertEquals("¥200.00", ((Map<?, ?>) lv.getItemAtPosition(1)).get("content"));
    }

    // Logging out restarts the tabs logged out
    @Test
    public void settingsLogsOut() {
        mine("1");
        NaviActivity s = open(R.id.iv_set);
        click(s, R.id.tvLogout);
        assertEquals("已退出登录", toast());
        assertTrue(s.isFinishing());
        // Logout starts a new MainActivity, so tab must run on it before open; the profile entry
        // then leads to login.
        tab((MainActivity) next(s));
        assertTrue(fragment(open(R.id.tvUserInfo)) instanceof LoginFra);
    }

    // The saved service phone and a call once the permission is granted
    @Test
    public void helpCallsTheServicePhone() {
        mine("1");
        NaviActivity h = open(R.id.tvKfzx);
        assertEquals("客服电话：400-800-1234", text(h, R.id.tvPhone));
        click(h, R.id.tvCall);
        // The call tap only asks for permissions; the test grants what was asked and reports the
        // result itself, 0 being PERMISSION_GRANTED, after which the dial intent is started.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(h).getLastRequestedPermission();
        grant(r.requestedPermissions);
        h.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{0});
        assertEquals("tel:400-800-1234", shadowOf(h).getNextStartedActivity().getDataString());
    }

    // member state: 续费 with the end date for a member, 开通会员 and no date otherwise
    @Test
    public void memberStateShowsRenewOrOpen() {
        mine("2");
        // User 2 is a member: level 3, 续费 and the end date are joined.
        assertEquals("3续费到期时间：2027-12-31", text(mine, R.id.tvLev) + text(mine, R.id.btnOpenVip) + text(mine, R.id.tvVipTime));
        mine("1");
        // User 1 is not: 开通会员 and an empty date.
        assertEquals("开通会员", text(mine, R.id.btnOpenVip) + text(mine, R.id.tvVipTime));
    }

    // sex: "0" shows 女, "1" 男 (picked as the second item), none leaves it empty
    @Test
    public void sexShowsByCode() {
        mine("2");
        assertEquals("女", text(open(R.id.tvUserInfo), R.id.tv_sex));
        // An empty uid leaves the app logged out, so the profile entry opens the login screen,
        // used here to log in a new number.
        mine("");
        NaviActivity l = open(R.id.tvUserInfo);
        type(l, R.id.et_account, "13700000001");
        click(l, R.id.tv_send_code);
        type(l, R.id.et_password, backend.lastCode("13700000001"));
        click(l, R.id.btnLogin);
        tab((MainActivity) next(l));
        NaviActivity u = open(R.id.tvUserInfo);
        // The new user has no sex set, so the field is empty.
        assertEquals("", text(u, R.id.tv_sex));
        click(u, R.id.ll_sex);
        // Item 1 is 男.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        assertEquals("男", text(open(R.id.tvUserInfo), R.id.tv_sex));
    }
}
