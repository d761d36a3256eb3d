/*
 * onCreate follows a set order. It takes the fragment, lets it act before the layout, builds the
 * bar from the actlink interfaces it implements, adds it on a fresh start, then lets it act after.
 * Bar taps go back to the fragment. Results of activities started here are forwarded to the
 * fragment.
 */
package lxkj.com.zhuangxiu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.actlink.ActDecorator;
import lxkj.com.zhuangxiu.actlink.NaviLeftListener;
import lxkj.com.zhuangxiu.actlink.NaviLeftText;
import lxkj.com.zhuangxiu.actlink.NaviRightDecorator;
import lxkj.com.zhuangxiu.actlink.NaviRightListener;
import lxkj.com.zhuangxiu.actlink.NaviTitleDecorator;
import lxkj.com.zhuangxiu.ui.fragment.TitleFragment;

/**
 * Shows one TitleFragment under a title bar. The intent names the fragment class (FRAGMENT) and
 * carries its arguments (ARGUMENTS). The fragment's actlink interfaces shape the bar.
 */
public class NaviActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra keys; ActivitySwitcher.fragmentIntent fills both.
     */
    public static final String FRAGMENT = "fragment";
    public static final String ARGUMENTS = "arguments";

    @BindView(R.id.naviBar)
    View naviBar;
    @BindView(R.id.tvLeft)
    TextView left;
    @BindView(R.id.tvTitle)
    TextView title;
    /**
     * The bar's right button; shown for a NaviRightListener fragment.
     */
    @BindView(R.id.tvRight)
    public TextView right;

    /**
     * Set in onCreate either way and never replaced, so the click and result handlers rely on it.
     */
    private TitleFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The class name and arguments come from the intent; ActivitySwitcher always supplies
            // a non-null Bundle.
            fragment = (TitleFragment) Fragment.instantiate(this, getIntent().getStringExtra(FRAGMENT),
                    getIntent().getBundleExtra(ARGUMENTS));
        } else {
            // After recreation the fragment manager has already put the old fragment back in the
            // container; making a new one would show two.
            fragment = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        if (fragment instanceof ActDecorator) {
            ((ActDecorator) fragment).beforeContentView();
        }
        setContentView(R.layout.activity_navi);
        ButterKnife.bind(this);
        // Called before the fragment is attached, so getTitleName may use its arguments but not
        // fields set in onAttach, such as userId.
        title.setText(fragment.getTitleName());
        left.setOnClickListener(this);
        if (fragment instanceof NaviLeftText) {
            left.setText(((NaviLeftText) fragment).leftText());
        }
        if (fragment instanceof NaviTitleDecorator) {
            ((NaviTitleDecorator) fragment).decorTitle(title);
        }
        if (fragment instanceof NaviRightListener) {
            right.setVisibility(View.VISIBLE);
            // The right button is hidden by default and shown only here.
            right.setText(((NaviRightListener) fragment).rightText());
            right.setOnClickListener(this);
        }
        // Runs after the NaviRightListener setup, so it can override that button's text or look.
        if (fragment instanceof NaviRightDecorator) {
            ((NaviRightDecorator) fragment).decorRightBtn(right);
        }
        if (savedInstanceState == null) {
            // commit() is queued: the fragment attaches and builds its view after onCreate
            // returns, so afterContentView runs before the fragment's view exists.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
        if (fragment instanceof ActDecorator) {
            ((ActDecorator) fragment).afterContentView();
        }
    }

    @Override
    public void onClick(View v) {
        // right gets this listener only for a NaviRightListener, so the cast below holds.
        if (v == right) {
            ((NaviRightListener) fragment).onRightClicked(right);
        } else if (!(fragment instanceof NaviLeftListener) || !((NaviLeftListener) fragment).onLeftClicked()) {
            // A NaviLeftListener that answers true has handled the tap itself.
            finish();
        }
    }

    /**
     * Hides the whole bar, title included.
     */
    public void hindNaviBar() {
        naviBar.setVisibility(View.GONE);
    }

    public void finishSelf() {
        finish();
    }

    /**
     * Pickers are started from this activity, so their results are handed to the fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its requestCode, so the fragment must check the code
        // itself.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
