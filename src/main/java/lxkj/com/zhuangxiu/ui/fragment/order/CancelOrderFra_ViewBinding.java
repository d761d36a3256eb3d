/*
 * Links CancelOrderFra's lvReason and btnConfirm fields to views found by id in the inflated
 * layout, and clears them again on unbind. Each lookup uses findRequiredViewAsType, so a missing
 * id or a view of the wrong class fails as soon as binding runs. Unbind nulls the fields and the
 * target, so a second call throws IllegalStateException.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

public class CancelOrderFra_ViewBinding<T extends CancelOrderFra> implements Unbinder {
  protected T target;

  @UiThread
  public CancelOrderFra_ViewBinding(T target, View source) {
    this.target = target;

    target.lvReason = Utils.findRequiredViewAsType(source, R.id.lvReason, "field 'lvReason'", ListView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvReason = null;
    target.btnConfirm = null;

    this.target = null;
  }
}
