/*
 * Ties SettingFra's tvLogout field to the TextView with id tvLogout under the given root view, and
 * unbind sets that field to null again.
 */
package lxkj.com.zhuangxiu.ui.fragment.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

public class SettingFra_ViewBinding<T extends SettingFra> implements Unbinder {
  protected T target;

  @UiThread
  public SettingFra_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLogout = null;

    this.target = null;
  }
}
