/*
 * Binds the fragment's lv field to the ListView with id lv when the view is created, and sets it
 * back to null on unbind. If that view is missing or is not a ListView, findRequiredViewAsType
 * throws during binding.
 */
package lxkj.com.zhuangxiu.ui.fragment.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

public class AddressListFra_ViewBinding<T extends AddressListFra> implements Unbinder {
  protected T target;

  @UiThread
  public AddressListFra_ViewBinding(T target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    this.target = null;
  }
}
