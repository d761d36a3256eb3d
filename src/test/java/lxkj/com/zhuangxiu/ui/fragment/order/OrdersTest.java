/*
 * Tests the order tabs, each order status's row and detail, and the screens reached from them, as
 * user 1 against the test back-end. all logs in, opens the Orders tab and selects tab 4, the full
 * list; tab reads OrderFra's private TabLayout and fragment list to switch and return the list
 * fragment. loadMore scrolls to the last row and reports the list idle to fetch a page; row
 * scrolls first so the row is laid out before it is looked up. After one loadMore, rows 0 to 7 of
 * the full list run 待接单, 待上门, 服务中, 待确认, 待支付, 待评价, 已完成, 已取消, and tests pick statuses by these
 * indexes.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;

import java.util.List;

import lxkj.com.zhuangxiu.AppCase;
import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.adapter.OrderListAdapter;
import lxkj.com.zhuangxiu.bean.DataListBean;
import lxkj.com.zhuangxiu.ui.activity.MainActivity;
import lxkj.com.zhuangxiu.ui.activity.NaviActivity;
import lxkj.com.zhuangxiu.ui.fragment.address.RiderLocationFra;
import lxkj.com.zhuangxiu.ui.fragment.login.LoginFra;
import lxkj.com.zhuangxiu.ui.fragment.main.OrderFra;
import lxkj.com.zhuangxiu.ui.fragment.material.OrderMeterialDetialFra;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends AppCase {

    /**
     * Set by all or directly; tab and the open checks read it.
     */
    private MainActivity main;

    /**
     * Selecting the tab then settling lets the list load before the fragment at the same index is
     * returned.
     */
    private OrderListFra tab(int i) {
        OrderFra f = (OrderFra) main.getSupportFragmentManager().findFragmentByTag(OrderFra.class.getName());
        ((TabLayout) get(f, "tab")).getTabAt(i).select();
        settle();
        return (OrderListFra) ((List<?>) get(f, "fragments")).get(i);
    }

    private OrderListFra all() {
        login("1");
        main = startApp();
        click(main, R.id.rbOrder);
        return tab(4);
    }

    /**
     * The list is read from the fragment's field named xRecyclerView.
     */
    private static RecyclerView rv(OrderListFra f) {
        return (RecyclerView) get(f, "xRecyclerView");
    }

    private static void loadMore(OrderListFra f) {
        RecyclerView r = rv(f);
        r.scrollToPosition(r.getAdapter().getItemCount() - 1);
        settle();
        r.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
    }

    /**
     * Rows off screen are not laid out, so scrolling to i first lets findViewByPosition return the
     * row.
     */
    private static View row(OrderListFra f, int i) {
        rv(f).scrollToPosition(i);
        settle();
        return rv(f).getLayoutManager().findViewByPosition(i);
    }

    /**
     * Class.cast throws ClassCastException when the opened screen hosts some other fragment, so a
     * wrong destination stops the test here.
     */
    private <T> T open(Activity from, Class<T> cls) {
        NaviActivity a = next(from);
        return cls.cast(fragment(a));
    }

    /**
     * tvShowLocation is each row's action button whatever its label: cancel, locate, confirm, pay
     * or evaluate.
     */
    private void button(OrderListFra f, int i) {
        click(row(f, i).findViewById(R.id.tvShowLocation));
    }

    // Five status tabs list their orders; 全部 pages 5 + 3.
    @Test
    public void ordersTabsListAndPage() {
        OrderListFra all = all();
        // First page 5, second page 3, and a third load adds nothing.
        assertEquals(5, rv(all).getAdapter().getItemCount());
        loadMore(all);
        assertEquals(8, rv(all).getAdapter().getItemCount());
        loadMore(all);
        assertEquals(8, rv(all).getAdapter().getItemCount());
        // Tabs 0 to 3 each hold one order; these are their numbers in tab order.
        String[] nums = {"1261215092000001", "1261214100000002", "1261210090000003", "1261206084000004"};
        for (int i = 0; i < 4; i++) {
            OrderListFra t = tab(i);
            assertEquals(1, rv(t).getAdapter().getItemCount());
            assertEquals("订单编号：" + nums[i], text(row(t, 0), R.id.tvOrderNum));
        }
    }

    // Logged out, the Orders tab opens login.
    @Test
    public void loggedOutOrdersOpenLogin() {
        main = startApp();
        click(main, R.id.rbOrder);
        assertNotNull(open(main, LoginFra.class));
    }

    // Each row button opens its screen; 8 confirms after the dialog, and every list refreshes.
    @Test
    public void rowButtonsByStatus() {
        OrderListFra all = all();
        // The 待支付 list is held now so its count can be checked after the confirm refreshes every
        // list.
        OrderListFra pay = tab(2);
        tab(4);
        // Rows from 5 on come with page two.
        loadMore(all);
        button(all, 0);
        // Row 0, awaiting acceptance, opens cancel for order 7.
        assertEquals("7", open(main, CancelOrderFra.class).getArguments().getString("orderId"));
        button(all, 1);
        assertEquals("王师傅", open(main, RiderLocationFra.class).getArguments().getString("nickName"));
        button(all, 4);
        // Row 4, awaiting payment, opens payment with its order number.
        assertEquals("1261210090000003", open(main, PayOrderFra.class).getArguments().getString("orderNum"));
        button(all, 5);
        assertEquals("4", open(main, OrderEvaluateFra.class).getArguments().getString("id"));
        button(all, 3);
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", dlg.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Dismissing with the negative button leaves the order awaiting confirmation.
        click(dlg.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("待确认", text(row(all, 3), R.id.tvState));
        button(all, 3);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // After confirming, row 3 awaits payment and its button offers 140.00; the 待支付 list grows
        // from one order to two.
        assertEquals("待支付", text(row(all, 3), R.id.tvState));
        assertEquals("支付¥140.00", text(row(all, 3), R.id.tvShowLocation));
        assertEquals(2, rv(pay).getAdapter().getItemCount());
    }

    // Row label and button, and the detail's right button, for each status.
    @Test
    @SuppressWarnings("unchecked")
    public void statusBranches() {
        OrderListFra all = all();
        loadMore(all);
        String[] state = {"待接单", "待上门", "服务中", "待确认", "待支付", "待评价", "已完成", "已取消"};
        // null means the button is GONE for that status.
        String[] btn = {"取消订单", "查看技工位置", null, "确认订单", "支付¥50.00", "去评价", null, null};
        // The detail's right button label; for an empty label the tap starts nothing.
        String[] right = {"取消订单", "取消订单", "", "", "去付款", "", "申请售后", ""};
        Class<?>[] to = {CancelOrderFra.class, CancelOrderFra.class, null, null, PayOrderFra.class, null, ApplyShFra.class, null};
        for (int i = 0; i < 8; i++) {
            View row = row(all, i);
            assertEquals(state[i], text(row, R.id.tvState));
            assertEquals(btn[i] == null, row.findViewById(R.id.tvShowLocation).getVisibility() == View.GONE);
            if (btn[i] != null) {
                assertEquals(btn[i], text(row, R.id.tvShowLocation));
            }
            click(row);
            NaviActivity d = next(main);
            assertEquals(right[i], d.right.getText().toString());
            // Only the order awaiting acceptance hides the technician block.
            assertEquals(i == 0, d.findViewById(R.id.llRiderInfo).getVisibility() == View.GONE);
            click(d.right);
            Intent in = shadowOf(d).getNextStartedActivity();
            // Compares the fragment class name carried by the started intent, or null on both
            // sides when nothing started.
            assertEquals(to[i] == null ? null : to[i].getName(), in == null ? null : in.getStringExtra(NaviActivity.FRAGMENT));
        }
        // An order without a status keeps the reused row's button, which then does nothing.
        OrderListAdapter adapter = (OrderListAdapter) get(all, "adapter");
        ((List<DataListBean>) get(adapter, "list")).set(0, new Gson().fromJson("{\"id\":\"7\"}", DataListBean.class));
        // Rebinding row 0 with the bare bean is what runs the no-status path.
        adapter.notifyItemChanged(0);
        button(all, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // A row tap opens the detail (also left before it loads); a reused service row shows its own note; the call asks for CALL_PHONE, then dials the technician.
    @Test
    public void detailShowsOrderAndCalls() {
        OrderListFra all = all();
        click(row(all, 3));
        // The first detail is left before it loads; a second tap must still open a working detail.
        leaveEarly(main);
        click(row(all, 3));
        NaviActivity d = next(main);
        assertEquals("订单详情", text(d, R.id.tvTitle));
        assertEquals("订单编号：1261212083000008", text(d, R.id.tvOrderNum));
        assertEquals("订单总价：228.00", text(d, R.id.tvOrderMoney));
        assertEquals("王师傅", text(d, R.id.tvRiderName));
        ListView lv = d.findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        // Two services: the first has a 40.00 unit fee and one photo, the second no images.
        assertEquals("服务费：¥40.00/个", text(lv.getChildAt(0), R.id.tvPrice));
        assertEquals(1, ((ViewGroup) lv.getChildAt(0).findViewById(R.id.gvPic)).getChildCount());
        assertEquals(View.GONE, lv.getChildAt(1).findViewById(R.id.llImages).getVisibility());
        // Binding item 1 into the first row's view, as list reuse does, must clear the note that
        // view carried.
        assertEquals("", text(lv.getAdapter().getView(1, lv.getChildAt(0), lv), R.id.ivMessage));
        click(d, R.id.tvTellPhone);
        // The call tap asks for permission; granting and reporting 0, PERMISSION_GRANTED, lets it
        // dial the technician.
        ShadowActivity.PermissionsRequest req = shadowOf(d).getLastRequestedPermission();
        grant(Manifest.permission.CALL_PHONE);
        d.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{0});
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000009", call.getDataString());
    }

    // A service's material bill lists its lines and total.
    @Test
    public void materialBill() {
        click(row(all(), 3));
        NaviActivity d = next(main);
        // The material bill opens from the first service's link.
        click(((ListView) d.findViewById(R.id.lv)).getChildAt(0).findViewById(R.id.tvSeeMeterialDetail));
        NaviActivity b = next(d);
        assertTrue(fragment(b) instanceof OrderMeterialDetialFra);
        ListView lv = b.findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        View first = lv.getChildAt(0);
        // Name, unit price and quantity of the first line: 25.00 times 2.
        assertEquals("角阀¥25.00x 2", text(first, R.id.tvName) + text(first, R.id.tvPrice) + text(first, R.id.tvNum));
        assertEquals("¥86.00", text(b, R.id.tvAllMoney));
    }

    // Cancel needs a reason, then cancels the order.
    @Test
    public void cancelOrder() {
        OrderListFra all = all();
        button(all, 0);
        NaviActivity c = next(main);
        // Confirming with no reason picked is refused.
        click(c, R.id.btnConfirm);
        assertEquals("请选择取消原因！", toast());
        ListView lv = c.findViewById(R.id.lvReason);
        assertEquals(4, lv.getAdapter().getCount());
        // Picking reason 1 ticks it and leaves reason 0 unticked.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        settle();
        assertEquals(View.VISIBLE, lv.getChildAt(1).findViewById(R.id.ivCheck).getVisibility());
        assertEquals(View.INVISIBLE, lv.getChildAt(0).findViewById(R.id.ivCheck).getVisibility());
        click(c, R.id.btnConfirm);
        assertEquals("取消订单成功！", toast());
        assertTrue(c.isFinishing());
        // Back in the list, the order now shows as cancelled.
        assertEquals("已取消", text(row(all, 0), R.id.tvState));
    }

    // Evaluate checks both ratings, the text and its length, then posts.
    @Test
    public void evaluateOrder() {
        OrderListFra all = all();
        loadMore(all);
        button(all, 5);
        NaviActivity e = next(main);
        String[] toasts = {"请对订单评分", "请对员工评分", "请输入评价内容", "评价内容不得超过150字", "订单评价成功！"};
        // Each pass fills one more requirement before submitting, so each toast names the next
        // missing one, ending in success.
        for (int i = 0; i < 5; i++) {
            if (i == 1) ((MaterialRatingBar) e.findViewById(R.id.orderScore)).setRating(4);
            if (i == 2) ((MaterialRatingBar) e.findViewById(R.id.riderScore)).setRating(5);
            // 151 characters of 好, one over the 150 limit.
            if (i == 3) type(e, R.id.et_content, new String(new char[151]).replace('\0', '好'));
            if (i == 4) type(e, R.id.et_content, "师傅很专业");
            click(e, R.id.btnSubmit);
            assertEquals(toasts[i], toast());
        }
        assertTrue(e.isFinishing());
        // The order shows as completed once the list reloads.
        loadMore(all);
        assertEquals("已完成", text(row(all, 5), R.id.tvState));
    }

    // After-sales checks the reason and the photos, uploads the picked photos, then submits only those still shown.
    @Test
    public void applyAfterSales() throws Exception {
        OrderListFra all = all();
        loadMore(all);
        click(row(all, 6));
        NaviActivity d = next(main);
        // The completed order's right button opens after-sales.
        click(d.right);
        NaviActivity a = next(d);
        click(a, R.id.submitTv);
        assertEquals("请输入申请原因", toast());
        type(a, R.id.etReason, "水管又漏了");
        click(a, R.id.submitTv);
        assertEquals("请上传相关照片", toast());
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AdapterView<?> grid = a.findViewById(R.id.gvPic);
        click(grid.getChildAt(0).findViewById(R.id.iv));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The picker allows up to 3 photos.
        assertEquals(3, pick.intent.getIntExtra("max_select_count", 0));
        pickPictures(a, pick.intent, 2);
        // Two picked photos plus the add cell make three cells, and both photos are uploaded.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(2, ((List<?>) get(fragment(a), "reasonImgs")).size());
        // Deleting the second photo turns that cell into the add cell.
        click(grid.getChildAt(1).findViewById(R.id.ivDel));
        settle();
        assertEquals("添加图片", text(grid.getChildAt(1), R.id.tvAdd));
        click(a, R.id.submitTv);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请耐心等待工作人员与您联系", shadowOf(done).getMessage().toString());
        click(done.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(a.isFinishing());
        int sent = -1;
        // Finds the submitted order in the back-end by the screen's id argument and counts its
        // after-sales images: one, the photo still shown.
        for (Object order : (List<?>) get(get(backend, "d"), "orders")) {
            if (get(order, "id").equals(fragment(a).getArguments().getString("id"))) sent = ((List<?>) get(order, "saleImages")).size();
        }
        assertEquals(1, sent);
    }

    // The technician's place on the map, name and a call.
    @Test
    public void riderLocation() {
        button(all(), 1);
        NaviActivity r = next(main);
        MapView map = r.findViewById(R.id.mapView);
        // The map centres on the technician's coordinates, within 1e-6 degrees.
        assertEquals(34.7512, map.getMap().getMapStatus().target.latitude, 1e-6);
        assertEquals(113.6301, map.getMap().getMapStatus().target.longitude, 1e-6);
        assertEquals("王师傅", text(r, R.id.tvName));
        grant(Manifest.permission.CALL_PHONE);
        // With CALL_PHONE already held, the tap dials the technician at once.
        click(r, R.id.tvTell);
        assertEquals("tel:13900000009", shadowOf(r).getNextStartedActivity().getDataString());
    }
}
