/*
 * Drives order placement end to end: a home category tap, the service dialog, edits on the confirm
 * screen, photo upload, saving, the success screen, the order detail and the Orders tab. confirm()
 * opens the confirm screen for one service, and row() and total() read its list and total.
 * photos() grants permissions and feeds a number of picked pictures to UploadPicFra. Totals are
 * checked as strings after each change, so each assertion traces a price sum.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.zhuangxiu.AppCase;
import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.bean.ServiceBean;
import lxkj.com.zhuangxiu.ui.activity.MainActivity;
import lxkj.com.zhuangxiu.ui.activity.NaviActivity;
import lxkj.com.zhuangxiu.ui.fragment.login.LoginFra;
import lxkj.com.zhuangxiu.ui.fragment.main.OrderFra;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaceOrderTest extends AppCase {

    // Logged out a category tap opens login; logged in it lists the services and opens ConfirmOrderFra.
    @Test
    public void categoryTapPicksServiceAndOpensConfirmOrder() {
        MainActivity m = startApp();
        pick(m, R.id.gv, 0);
        // When logged out, tapping the first category opens a NaviActivity hosting LoginFra.
        assertTrue(fragment((NaviActivity) next(m)) instanceof LoginFra);
        login("1");
        m = startApp();
        // Index 3 is the category whose dialog lists 门锁更换 first and 窗户密封条更换 second; confirm() uses
        // the same category.
        pick(m, R.id.gv, 3);
        assertEquals("窗户密封条更换  ¥12.00/米", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[1]);
        choose(0);
        NaviActivity c = next(m);
        assertEquals("门锁更换 ¥60.00", text(row(c, 0), R.id.tvClassifyName) + " " + total(c));
    }

    // Address, added services, +/-, delete, each row's own note, photos and total reach the order through saveOrder.
    @Test
    public void confirmOrderSavesEditedOrder() {
        login("1");
        NaviActivity c = confirm(startApp(), 0);
        assertEquals("张先生", text(c, R.id.tvName));
        click(c, R.id.llAddress);
        NaviActivity a = nextForResult(c);
        pick(a, R.id.lv, 1);
        deliverResult(c, a);
        assertEquals("李女士13800000011", text(c, R.id.tvName) + text(c, R.id.tvPhoneNum));
        // Adds the same extra service twice. Each adds 15.00, so 60 + 15 + 15 = 90.00.
        for (int i = 0; i < 2; i++) {
            click(c, R.id.tvAddService);
            NaviActivity s = nextForResult(c);
            pick(s, R.id.gv, 1);
            choose(0);
            deliverResult(c, s);
        }
        assertEquals("¥90.00", total(c));
        String[] notes = {"门锁坏了", "纱窗破了", "灯不亮"};
        for (int i = 0; i < 3; i++) {
            ((TextView) row(c, i).findViewById(R.id.etDes)).setText(notes[i]);
        }
        // Two "+" and one "−" leave row 0 at quantity 2: 2 × 60 + 15 + 15 = 150.00.
        click(row(c, 0).findViewById(R.id.ivAdd));
        click(row(c, 0).findViewById(R.id.ivAdd));
        click(row(c, 0).findViewById(R.id.ivReduce));
        assertEquals("2¥150.00", text(row(c, 0), R.id.tvNum) + total(c));
        click(row(c, 1).findViewById(R.id.ivDelete));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(2, ((ListView) c.findViewById(R.id.lv)).getCount());
        // Deleting row 1 takes 15 off (135.00). The former third row moves up with its own note,
        // so notes follow their services, not row positions.
        assertEquals("¥135.00 门锁坏了 灯不亮", total(c) + " " + text(row(c, 0), R.id.etDes) + " " + text(row(c, 1), R.id.etDes));
        NaviActivity u = photos(c, 1);
        click(u, R.id.tvConfirm);
        deliverResult(c, u);
        assertEquals("已上传", text(row(c, 0), R.id.tvUpload));
        click(c, R.id.tvPay);
        NaviActivity ok = next(c);
        assertTrue(c.isFinishing());
        click(ok, R.id.tvSee);
        NaviActivity d = next(ok);
        StringBuilder lines = new StringBuilder(text(d, R.id.tvName));
        for (int i = 0; i < 2; i++) {
            // Reads the detail list's beans directly: quantity, note and picture count per line,
            // giving 2/门锁坏了/1 and 1/灯不亮/0.
            DataListBean line = (DataListBean) ((ListView) d.findViewById(R.id.lv)).getAdapter().getItem(i);
            lines.append(" ").append(line.getNumber()).append(" ").append(line.getMessage()).append(" ").append(line.getImages().size());
        }
        assertEquals("李女士 2 门锁坏了 1 1 灯不亮 0", lines.toString());
    }

    // UploadPicFra adds picked pictures, compresses and uploads each, returns "pics" (2) and shows them again.
    @Test
    public void uploadPicCompressesUploadsAndReturnsPics() {
        login("1");
        NaviActivity c = confirm(startApp(), 0);
        NaviActivity u = photos(c, 3);
        AbsListView g = u.findViewById(R.id.gvPic);
        // Deletes the second of three picked pictures, leaving two.
        click(g.getChildAt(1).findViewById(R.id.ivDel));
        click(u, R.id.tvConfirm);
        ArrayList<String> pics = shadowOf(u).getResultIntent().getStringArrayListExtra("pics");
        // UploadPicFra answers with result code 2 and the uploaded addresses in "pics". Each
        // address is on the local backend's /images/ path with a generated name.
        assertEquals(2, shadowOf(u).getResultCode());
        assertEquals(2, pics.size());
        assertTrue(pics.get(1).matches("http://127.0.0.1:\\d+/images/\\w+\\.jpg"));
        deliverResult(c, u);
        assertEquals("上传损坏照片(2张)", text(row(c, 0), R.id.tvPicNum));
        click(row(c, 0).findViewById(R.id.tvUpload));
        u = nextForResult(c);
        g = u.findViewById(R.id.gvPic);
        // Reopening shows the two pictures plus one more cell, and the fragment gets the same list
        // under "pic".
        assertEquals(3, g.getCount());
        assertEquals(pics, fragment(u).getArguments().getStringArrayList("pic"));
        assertNotEquals(BitmapDrawable.class, picture(g.getChildAt(1).findViewById(R.id.iv)).getClass());
    }

    // The success screen opens the new order's detail, and the Orders tab lists it as 待接单.
    @Test
    @SuppressWarnings("unchecked")
    public void placedOrderShowsInDetailAndOrdersTab() {
        login("1");
        MainActivity m = startApp();
        click(m, R.id.rbOrder);
        ((ViewPager) m.findViewById(R.id.viewPager)).setCurrentItem(4);
        settle();
        click(m, R.id.rbHome);
        NaviActivity c = confirm(m, 1);
        click(c, R.id.tvPay);
        NaviActivity ok = next(c);
        assertEquals("下单成功，请等待师傅接单", text(ok, R.id.tvHint));
        click(ok, R.id.tvSee);
        NaviActivity d = next(ok);
        // 1001 is the first id the backend hands out after its counter is set to 1000, because the
        // counter is raised before use.
        assertEquals("1001", fragment(d).getArguments().getString("orderId"));
        // Service index 1 at 12.00 with quantity 1 gives 12.00; a new order's right title action
        // reads 取消订单.
        assertEquals("张先生 取消订单 订单总价：12.00", text(d, R.id.tvName) + " " + d.right.getText() + " " + text(d, R.id.tvOrderMoney));
        click(m, R.id.rbOrder);
        // Reads OrderFra's private "fragments" list through get and takes the fifth page's view,
        // where the new order comes first.
        View list = ((List<Fragment>) get(m.getSupportFragmentManager().findFragmentByTag(OrderFra.class.getName()), "fragments")).get(4).getView();
        assertEquals("待接单 服务类型：窗户密封条更换", text(list, R.id.tvState) + " " + text(list, R.id.tvName));
    }

    // Rules: the total is rounded to cents after each change; "-" never takes a quantity below 1.
    @Test
    public void totalRoundsToCentsAndQuantityStaysAtLeastOne() {
        login("1");
        NaviActivity c = confirm(startApp(), 0);
        click(c, R.id.tvAddService);
        NaviActivity s = nextForResult(c);
        ServiceBean b = new ServiceBean();
        b.setId("402");
        b.setPrice("19.9");
        b.setNumber("1");
        // Skips the service grid by setting result code 1 with a "service" extra holding a
        // ServiceBean priced 19.9 at quantity 1.
        s.setResult(1, new Intent().putExtra("service", b));
        deliverResult(c, s);
        click(row(c, 1).findViewById(R.id.ivAdd));
        click(row(c, 1).findViewById(R.id.ivAdd));
        // Two "+" take the new row to quantity 3: 60 + 3 × 19.9 = 119.70, shown to the cent.
        assertEquals("¥119.70", total(c));
        // Three "−" on each row: row 0 is already at 1 and stays there, and row 1 goes 3 → 2 → 1 →
        // 1. The total becomes 60 + 19.9 = 79.90.
        for (int i = 0; i < 3; i++) {
            click(row(c, 0).findViewById(R.id.ivReduce));
            click(row(c, 1).findViewById(R.id.ivReduce));
        }
        assertEquals("1 1 ¥79.90", text(row(c, 0), R.id.tvNum) + " " + text(row(c, 1), R.id.tvNum) + " " + total(c));
    }

    /**
     * Opens row 0's upload link and grants the requested permissions, both in the shadow
     * application and through onRequestPermissionsResult. It then taps the grid's last cell to
     * start the picker and hands that intent and n to pickPictures.
     */
    private static NaviActivity photos(NaviActivity c, int n) {
        click(row(c, 0).findViewById(R.id.tvUpload));
        ShadowActivity.PermissionsRequest r = shadowOf(c).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        // new int[3] is three zeros, which is PERMISSION_GRANTED, covering up to three requested
        // permissions.
        c.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[3]);
        NaviActivity u = nextForResult(c);
        AbsListView g = u.findViewById(R.id.gvPic);
        click(g.getChildAt(g.getCount() - 1).findViewById(R.id.iv));
        pickPictures(u, shadowOf(u).getNextStartedActivity(), n);
        return u;
    }

    /**
     * Reads the confirm fragment's tvMoney field by reflection, not by view id.
     */
    private static String total(NaviActivity c) {
        return ((TextView) get(fragment(c), "tvMoney")).getText().toString();
    }

    private static NaviActivity confirm(MainActivity main, int service) {
        pick(main, R.id.gv, 3);
        choose(service);
        return next(main);
    }

    /**
     * Passes the child laid out at i as the clicked view, so position i must be on screen, then
     * settles.
     */
    private static void pick(Activity a, int id, int i) {
        AbsListView v = a.findViewById(id);
        v.performItemClick(v.getChildAt(i), i, i);
        settle();
    }

    private static void choose(int i) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
        settle();
    }

    /**
     * Returns the i-th laid-out child, not an adapter position; this holds while every row fits on
     * screen.
     */
    private static View row(Activity a, int i) {
        return ((ListView) a.findViewById(R.id.lv)).getChildAt(i);
    }
}
