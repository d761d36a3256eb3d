/*
 * Ties ChangePhoneFra's four fields to the views with the same ids under the given root view. It
 * throws if any of them is missing or has another type. unbind sets all four fields to null.
 */
package lxkj.com.zhuangxiu.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

public class ChangePhoneFra_ViewBinding<T extends ChangePhoneFra> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePhoneFra_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here, at bind time, when the layout lacks the id or the view
    // has the wrong class.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvConfirm = null;

    // Dropping the target lets this binding stop holding the fragment.
    this.target = null;
  }
}
