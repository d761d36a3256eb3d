/*
 * Copies the six views that OpenVipFra uses from the inflated layout into its fields by id.
 * findRequiredViewAsType fails if a view is absent or has another type. unbind clears those fields
 * and the target, so a second call throws IllegalStateException.
 */
package lxkj.com.zhuangxiu.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

public class OpenVipFra_ViewBinding<T extends OpenVipFra> implements Unbinder {
  protected T target;

  @UiThread
  public OpenVipFra_ViewBinding(T target, View source) {
    this.target = target;

    // Each quoted name appears in the error message when that lookup fails.
    target.gvVip = Utils.findRequiredViewAsType(source, R.id.gvVip, "field 'gvVip'", GridView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cbAlipay, "field 'cbAlipay'", CheckBox.class);
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cbWechat, "field 'cbWechat'", CheckBox.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.llAlipay, "field 'llAlipay'", LinearLayout.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.llWechat, "field 'llWechat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvVip = null;
    target.tvPay = null;
    target.cbAlipay = null;
    target.cbWechat = null;
    target.llAlipay = null;
    target.llWechat = null;

    this.target = null;
  }
}
