/*
 * Starts MainActivity once as user 1 and walks the bottom tabs: each page is found in the fragment
 * manager by its class name as tag, and one HomeFra reference is kept throughout, so it can be
 * checked hidden by Order and shown again by Home.
 */
package lxkj.com.zhuangxiu.ui.activity;

import android.view.View;

import lxkj.com.zhuangxiu.AppCase;
import lxkj.com.zhuangxiu.HcbApp;
import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.ui.fragment.main.HomeFra;
import lxkj.com.zhuangxiu.ui.fragment.main.MineFra;
import lxkj.com.zhuangxiu.ui.fragment.main.OrderFra;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppCase {

    // The application starts first, then the launcher shows Home; each tab shows its page.
    @Test
    public void startShowsHomeAndTabsSwitch() {
        login("1");
        MainActivity main = startApp();
        assertNotNull(HcbApp.self);
        // The cast needs a fragment under that tag; a missing one makes the visibility check
        // throw.
        HomeFra home = (HomeFra) main.getSupportFragmentManager().findFragmentByTag(HomeFra.class.getName());
        assertTrue(home.isVisible());
        assertEquals("客服电话：400-800-1234", text(main, R.id.tvPhoneNum));

        click(main, R.id.rbOrder);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(OrderFra.class.getName()).isVisible());
        // Switching tabs hides Home without dropping it, since the same reference reports visible
        // again after rbHome.
        assertFalse(home.isVisible());
        click(main, R.id.rbMine);
        MineFra mine = (MineFra) main.getSupportFragmentManager().findFragmentByTag(MineFra.class.getName());
        assertTrue(mine.isVisible());
        assertEquals(View.VISIBLE, mine.getView().getVisibility());
        click(main, R.id.rbHome);
        assertTrue(home.isVisible());
    }
}
