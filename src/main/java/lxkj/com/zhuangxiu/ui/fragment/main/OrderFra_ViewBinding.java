/*
 * Binds the order screen's tab strip and page container into OrderFra when the view is created.
 * unbind sets both back to null. Both lookups are required, so the layout must hold an XTabLayout
 * under id tab and a ViewPager under id viewPager, or binding throws.
 */
package lxkj.com.zhuangxiu.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import lxkj.com.zhuangxiu.R;

public class OrderFra_ViewBinding<T extends OrderFra> implements Unbinder {
  protected T target;

  @UiThread
  public OrderFra_ViewBinding(T target, View source) {
    this.target = target;

    // Tabs and pager are bound together here, while any pairing of the two is up to OrderFra.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding can happen only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the view fields lets the view tree be released while the fragment object lives on.
    target.tab = null;
    target.viewPager = null;

    // Clearing target is what makes a later unbind throw.
    this.target = null;
  }
}
