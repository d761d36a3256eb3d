/*
 * Binds the GridView with id gv into ChooseServiceFra when the view is created, and sets it to
 * null on unbind. The lookup is required and type-checked, so the layout must provide a GridView
 * under that id or binding throws.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

public class ChooseServiceFra_ViewBinding<T extends ChooseServiceFra> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseServiceFra_ViewBinding(T target, View source) {
    this.target = target;

    // A single grid is the only view this screen binds.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding can happen only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once unbind has run, the fragment must not use gv until the view is bound again.
    target.gv = null;

    // Clearing target is what makes any further unbind throw.
    this.target = null;
  }
}
