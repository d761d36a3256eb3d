/*
 * Checks the home page against data served by the test back-end: banner, category pages, service
 * phone, message dot, and what each tap opens. Some tests change the back-end's category list in
 * place and call startApp again, so a fresh MainActivity loads the altered data. texts flattens a
 * view tree into the text of every TextView inside it, so a whole grid or row is matched as one
 * space-separated string, and shown reads a view's visibility by id.
 */
package lxkj.com.zhuangxiu.ui.fragment.main;

import android.Manifest;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidkun.xtablayout.XTabLayout;

import java.util.List;

import lxkj.com.zhuangxiu.AppCase;
import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.activity.MainActivity;
import lxkj.com.zhuangxiu.ui.activity.NaviActivity;
import lxkj.com.zhuangxiu.ui.fragment.WebFra;
import lxkj.com.zhuangxiu.ui.fragment.login.LoginFra;
import lxkj.com.zhuangxiu.ui.fragment.material.MaterialLibraryFra;
import lxkj.com.zhuangxiu.ui.fragment.user.MessageFra;
import lxkj.com.zhuangxiu.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppCase {

    /**
     * Depth-first: a TextView yields its text plus one space, a ViewGroup yields its children's
     * results in child order, any other view yields an empty string. A grid whose cells read 水电维修
     * and 开关插座 gives "水电维修 开关插座 ".
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        String s = "";
        // The instanceof test sits in the loop condition, so a view that is not a group skips the
        // loop and the cast is never tried.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    private static int shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    // Banner, category pages, service phone (kept as kefu), message dot and login image from the back-end.
    @Test
    public void homeData() {
        login("1");
        MainActivity main = startApp();
        // The login background is stored as a full URL on the server.
        assertEquals(Url.SERVER + "/images/login_bg.png", SharePrefUtil.getString(main, "loginbg", ""));
        assertEquals(3, ((BGABanner) main.findViewById(R.id.banner)).getItemCount());
        // Eleven categories make two pages, eight then three.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.classifyViewPager)).getAdapter().getCount());
        View grid = main.findViewById(R.id.gv);
        assertEquals("水电维修 开关插座 灯具安装 门窗维修 墙面翻新 卫浴洁具 管道疏通 家电维修 ", texts(grid));
        // The eighth cell, index 7, must end inside the grid's height, so a full page of eight is
        // not clipped.
        assertTrue(((ViewGroup) grid).getChildAt(7).getBottom() <= grid.getHeight());
        assertEquals("客服电话：400-800-1234", text(main, R.id.tvPhoneNum));
        assertEquals("400-800-1234", SharePrefUtil.getString(main, "kefu", ""));
        // VISIBLE is 0 while INVISIBLE and GONE are positive, so a sum equal to VISIBLE holds only
        // when all three views are visible.
        assertEquals(View.VISIBLE, shown(main, R.id.tvCollect) + shown(main, R.id.isNewView) + shown(main, R.id.indicator));
    }

    // Categories go 8 to a page, the rest on the last page; the indicator only with more than one page.
    @Test
    @SuppressWarnings("unchecked")
    public void categoriesEightPerPage() {
        MainActivity main = startApp();
        ViewPager pager = (ViewPager) main.findViewById(R.id.classifyViewPager);
        pager.setCurrentItem(1);
        settle();
        // The second page holds the three categories left after the first eight.
        assertEquals("防水补漏 地板维修 家具安装 ", texts(pager.getChildAt(1)));
        List<Object> cats = (List<Object>) get(get(backend, "d"), "categories");
        // Appending copies of the first five takes the list from 11 to 16, exactly two full pages.
        cats.addAll(cats.subList(0, 5));
        main = startApp();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.classifyViewPager)).getAdapter().getCount());
        // Removing indexes 8 to 15 leaves 8, one full page, so the indicator is hidden.
        cats.subList(8, 16).clear();
        main = startApp();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.classifyViewPager)).getAdapter().getCount());
        assertEquals(View.GONE, shown(main, R.id.indicator));
    }

    // Banner opens its page in WebFra, ad image the material library, message icon login or messages.
    @Test
    public void homeTaps() {
        MainActivity main = startApp();
        click(((BGABanner) main.findViewById(R.id.banner)).getItemView(0));
        NaviActivity web = next(main);
        assertTrue(fragment(web) instanceof WebFra);
        // The banner page opens with an empty title.
        assertEquals("", text(web, R.id.tvTitle));
        assertEquals(Url.SERVER + "/pages/aboutus.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        click(main, R.id.ivClk);
        assertTrue(fragment(next(main)) instanceof MaterialLibraryFra);
        // Still logged out here, so the icon leads to login; after login("1") a new start is
        // needed before the icon opens messages.
        click(main, R.id.iv_message);
        assertTrue(fragment(next(main)) instanceof LoginFra);
        login("1");
        main = startApp();
        click(main, R.id.iv_message);
        assertTrue(fragment(next(main)) instanceof MessageFra);
    }

    // With the contact permissions (1004) held, the service phone is inserted as a contact.
    @Test
    public void saveServicePhone() {
        MainActivity main = startApp();
        // Fetched before any tap; an empty list after the first tap shows nothing is saved without
        // the contacts permissions.
        List<InsertStatement> ins = shadowOf(main.getContentResolver()).getInsertStatements();
        click(main, R.id.tvCollect);
        assertTrue(ins.isEmpty());
        shadowOf(getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        click(main, R.id.tvCollect);
        // Read again after the granted tap: first the raw contact, then its name row, then its
        // phone row.
        ins = shadowOf(main.getContentResolver()).getInsertStatements();
        assertEquals(RawContacts.CONTENT_URI, ins.get(0).getUri());
        assertEquals("示例客服", ins.get(1).getContentValues().getAsString(StructuredName.GIVEN_NAME));
        assertEquals("400-800-1234", ins.get(2).getContentValues().getAsString(Phone.NUMBER));
        assertEquals("已保存到通讯录", toast());
    }

    // One tab per material category, also when the view is built again; a category's cards load 5 a page up to its last page.
    @Test
    public void materialLibrary() {
        MainActivity main = startApp();
        click(main, R.id.ivClk);
        NaviActivity lib = next(main);
        assertEquals("材料库", text(lib, R.id.tvTitle));
        XTabLayout tab = (XTabLayout) lib.findViewById(R.id.tab);
        // Four material categories give four tabs, the last being 卫浴五金.
        assertEquals(4, tab.getTabCount());
        assertEquals("卫浴五金", tab.getTabAt(3).getText());
        RecyclerView rv = (RecyclerView) lib.findViewById(R.id.xRecyclerView);
        assertEquals("PPR 水管 20mm ¥12.00 ", texts(rv.getChildAt(0)));
        // Each pass scrolls to the last card and reports the list idle to load the next page: 5,
        // then 10, then 12 from a short third page, and 12 again once no more come.
        for (int n : new int[]{5, 10, 12, 12}) {
            assertEquals(n, rv.getAdapter().getItemCount());
            rv.scrollToPosition(n - 1);
            settle();
            rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            settle();
        }
        Fragment f = fragment(lib);
        // Detaching and attaching the fragment rebuilds its view; the pager must still hold
        // exactly four pages, one per category.
        lib.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        lib.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        settle();
        assertEquals(4, ((ViewPager) lib.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    // The user's messages, newest first; once read the back-end clears the home dot.
    @Test
    public void messages() {
        login("1");
        MainActivity main = startApp();
        click(main, R.id.iv_message);
        NaviActivity msg = next(main);
        assertEquals("消息", text(msg, R.id.tvTitle));
        ListView lv = (ListView) msg.findViewById(R.id.lv);
        assertEquals(2, lv.getCount());
        // The first row is the newest message; title, text and time are read in layout order.
        assertEquals("订单提醒 您的订单已完成，请确认账单并及时付款。 2026-12-10 17:40 ", texts(lv.getChildAt(0)));
        // A fresh start reloads the home data, where the dot is now hidden.
        assertEquals(View.GONE, shown(startApp(), R.id.isNewView));
    }
}
