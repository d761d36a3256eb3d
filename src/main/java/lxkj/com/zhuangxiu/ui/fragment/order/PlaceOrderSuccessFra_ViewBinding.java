/*
 * Binds the hint and button of the shared success layout into PlaceOrderSuccessFra when the view
 * is created, and sets both to null on unbind. Both are required TextViews with ids tvHint and
 * tvSee, so a layout missing either one fails at bind time.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

public class PlaceOrderSuccessFra_ViewBinding<T extends PlaceOrderSuccessFra> implements Unbinder {
  protected T target;

  @UiThread
  public PlaceOrderSuccessFra_ViewBinding(T target, View source) {
    this.target = target;

    // PaySuccessFra's binder uses the same ids, since both screens inflate fra_success.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tvSee, "field 'tvSee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHint = null;
    target.tvSee = null;

    // Dropping the reference also stops this binder from keeping the fragment alive.
    this.target = null;
  }
}
