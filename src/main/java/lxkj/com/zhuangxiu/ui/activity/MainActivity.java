/*
 * Each check change runs one fragment transaction. It hides every unchosen tab and adds or shows
 * the chosen one. Fragments are found by their class name as tag, so a tab's page and state
 * survive switching.
 */
package lxkj.com.zhuangxiu.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.ui.fragment.main.HomeFra;
import lxkj.com.zhuangxiu.ui.fragment.main.MineFra;
import lxkj.com.zhuangxiu.ui.fragment.main.OrderFra;

/**
 * The launcher: tabs Home, Orders and Mine. A tab's fragment is made the first time the tab is
 * chosen and then kept, hidden while another tab shows.
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rgTab)
    RadioGroup rgTab;

    /**
     * Parallel to tabs: index i pairs a radio button with its fragment class.
     */
    private final int[] tabIds = {R.id.rbHome, R.id.rbOrder, R.id.rbMine};
    /**
     * Each class name is also that fragment's tag in the fragment manager.
     */
    private final Class<?>[] tabs = {HomeFra.class, OrderFra.class, MineFra.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        rgTab.setOnCheckedChangeListener(this);
        // Only on a fresh start; after recreation the fragment manager brings the earlier
        // fragments back itself.
        if (savedInstanceState == null) {
            rgTab.check(R.id.rbHome);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabIds.length; i++) {
            Fragment fragment = fm.findFragmentByTag(tabs[i].getName());
            if (tabIds[i] != checkedId) {
                if (fragment != null) {
                    ft.hide(fragment);
                }
            } else if (fragment == null) {
                // Made from the class name with no arguments, under its tag, so the next switch
                // finds it instead of adding a second copy.
                ft.add(R.id.container, Fragment.instantiate(this, tabs[i].getName()), tabs[i].getName());
            } else {
                ft.show(fragment);
            }
        }
        // commitNow applies the change at once, so a quick next tap already finds the added
        // fragment by tag.
        ft.commitNow();
    }
}
