/*
 * Serves fragments to a ViewPager from a list that starts empty and is swapped in whole by
 * setFragments.
 */
package lxkj.com.zhuangxiu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, set through setFragments.
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The list is kept by reference.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        // Tells the pager the page count changed so it asks getItem again.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list passed to setFragments counts as no pages.
        return fragments == null ? 0 : fragments.size();
    }
}
