/*
 * Connects OrderMeterialDetialFra's lv and tvAllMoney fields to views found by id under the given
 * root, and unbind clears them again. A binding can be cleared only once, because unbind sets
 * target to null and a second call throws IllegalStateException.
 */
package lxkj.com.zhuangxiu.ui.fragment.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

public class OrderMeterialDetialFra_ViewBinding<T extends OrderMeterialDetialFra> implements Unbinder {
  protected T target;

  @UiThread
  public OrderMeterialDetialFra_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is missing or the view has a
    // different type.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;
    target.tvAllMoney = null;

    // Dropping target makes any later unbind fail at the check above.
    this.target = null;
  }
}
