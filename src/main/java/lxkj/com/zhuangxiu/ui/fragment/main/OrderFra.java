/*
 * Shows the orders screen as five swipeable tabs. initView creates one OrderListFra per tab, each
 * with a "status" argument of "1" to "4", or "" for the final tab, and adds them in the same order
 * as titles. It then hands the list and titles to a pager adapter and ties the tab strip to the
 * pager, so the tab at index i shows fragment i under title i.
 */
package lxkj.com.zhuangxiu.ui.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.adapter.MFragmentStatePagerAdapter;
import lxkj.com.zhuangxiu.ui.fragment.CachableFrg;
import lxkj.com.zhuangxiu.ui.fragment.order.OrderListFra;

public class OrderFra extends CachableFrg{
    @BindView(R.id.tab)
    XTabLayout tab;
    Unbinder unbinder;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Filled in initView, and its order must match titles, because the adapter pairs them by
     * index.
     */
    private List<Fragment> fragments=new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.fra_order;
    }

    @Override
    protected void initView() {
        // Index order here sets the tab order. A tab added or moved needs a matching change in the
        // fragments list below.
        String[] titles={"待上门","服务中","待付款","已完成","全部"};
        OrderListFra dsmFra=new OrderListFra();
        Bundle dsmBundle=new Bundle();
        dsmBundle.putString("status", "1");
        dsmFra.setArguments(dsmBundle);
        fragments.add(dsmFra);

        OrderListFra fwzFra=new OrderListFra();
        Bundle fwzBundle=new Bundle();
        fwzBundle.putString("status", "2");
        fwzFra.setArguments(fwzBundle);
        fragments.add(fwzFra);

        OrderListFra dfkFra=new OrderListFra();
        Bundle dfkBundle=new Bundle();
        dfkBundle.putString("status", "3");
        dfkFra.setArguments(dfkBundle);
        fragments.add(dfkFra);

        OrderListFra ywcFra=new OrderListFra();
        Bundle ywcBundle=new Bundle();
        ywcBundle.putString("status", "4");
        ywcFra.setArguments(ywcBundle);
        fragments.add(ywcFra);

        OrderListFra qbFra=new OrderListFra();
        Bundle qbBundle=new Bundle();
        // The "all orders" tab passes an empty status rather than leaving the key out, so every
        // OrderListFra receives a "status" argument.
        qbBundle.putString("status", "");
        qbFra.setArguments(qbBundle);
        fragments.add(qbFra);

        // Fixed mode gives all five tabs equal width with no scrolling.
        tab.setTabMode(XTabLayout.MODE_FIXED);
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        // Called after setAdapter so the tab strip is built from the adapter's pages and the
        // titles passed to it.
        tab.setupWithViewPager(viewPager);
    }
}
