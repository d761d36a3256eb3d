/*
 * ButterKnife binder for HomeClassifyFra. It finds the category grid in the page's layout and sets
 * gv, then clears it on unbind.
 */
package lxkj.com.zhuangxiu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

public class HomeClassifyFra_ViewBinding<T extends HomeClassifyFra> implements Unbinder {
  protected T target;

  @UiThread
  public HomeClassifyFra_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no gv or it isn't a GridView.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gv = null;

    this.target = null;
  }
}
