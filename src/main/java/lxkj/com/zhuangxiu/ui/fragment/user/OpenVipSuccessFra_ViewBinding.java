/*
 * Binds tvSeeDetail and tvVipTime of OpenVipSuccessFra by id, failing if either is missing or is
 * not a TextView. unbind sets both fields to null and throws if it is called again.
 */
package lxkj.com.zhuangxiu.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

public class OpenVipSuccessFra_ViewBinding<T extends OpenVipSuccessFra> implements Unbinder {
  protected T target;

  @UiThread
  public OpenVipSuccessFra_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSeeDetail = Utils.findRequiredViewAsType(source, R.id.tvSeeDetail, "field 'tvSeeDetail'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tvVipTime, "field 'tvVipTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSeeDetail = null;
    target.tvVipTime = null;

    this.target = null;
  }
}
