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

/**
 * Orders tab: five OrderListFra pages, one per status, under a fixed tab strip.
 */
public class OrderFra extends CachableFrg{
    @BindView(R.id.tab)
    XTabLayout tab;
    Unbinder unbinder;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * initView appends five pages to this list, so the list depends on initView running once per
     * instance.
     */
    private List<Fragment> fragments=new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.fra_order;
    }

    @Override
    protected void initView() {
        // Title order must match the order pages are added below. Tab i shows fragments.get(i).
        String[] titles={"待上门","服务中","待付款","已完成","全部"};
        OrderListFra zfFra=new OrderListFra();
        Bundle zfBundle=new Bundle();
        zfBundle.putString("status", "1");
        zfFra.setArguments(zfBundle);
        fragments.add(zfFra);

        OrderListFra hbFra=new OrderListFra();
        Bundle hbBundle=new Bundle();
        hbBundle.putString("status", "2");
        hbFra.setArguments(hbBundle);
        fragments.add(hbFra);

        OrderListFra tzFra=new OrderListFra();
        Bundle tzBundle=new Bundle();
        tzBundle.putString("status", "3");
        tzFra.setArguments(tzBundle);
        fragments.add(tzFra);

        OrderListFra dzpFra=new OrderListFra();
        Bundle dzpBundle=new Bundle();
        dzpBundle.putString("status", "4");
        dzpFra.setArguments(dzpBundle);
        fragments.add(dzpFra);

        OrderListFra qbFra=new OrderListFra();
        Bundle qbBundle=new Bundle();
        // The last page passes an empty status rather than leaving the key out.
        qbBundle.putString("status", "");
        qbFra.setArguments(qbBundle);
        fragments.add(qbFra);

        // Fixed mode gives all five tabs an equal share of the width with no scrolling.
        tab.setTabMode(XTabLayout.MODE_FIXED);
        // The child fragment manager is needed because the pages sit inside this fragment.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tab.setupWithViewPager(viewPager);
    }
}
