/*
 * Binds the twelve views of the payment screen into PayOrderFra when the view is created. They are
 * the money lines (total, service, materials, discount, amount due), the voucher picker, the pay
 * button, and a row plus a checkbox for each of the two payment channels. A further row is bound
 * under id llIsVip. Every lookup is required, so each id must exist in the layout with the stated
 * widget type, or binding throws before the fragment sees any view. unbind sets all twelve fields
 * back to null, in the same order they were bound.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

public class PayOrderFra_ViewBinding<T extends PayOrderFra> implements Unbinder {
  protected T target;

  @UiThread
  public PayOrderFra_ViewBinding(T target, View source) {
    this.target = target;

    // These five TextViews carry amounts. Only the fragment decides what goes into them and how
    // they are formatted.
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tvServiceMoney, "field 'tvServiceMoney'", TextView.class);
    target.tvMaterialsMoney = Utils.findRequiredViewAsType(source, R.id.tvMaterialsMoney, "field 'tvMaterialsMoney'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tvDiscountMoney, "field 'tvDiscountMoney'", TextView.class);
    // tvSelectTicket and tvPay are bound as TextViews, so any click handling on them is set up by
    // the fragment, not here.
    target.tvSelectTicket = Utils.findRequiredViewAsType(source, R.id.tvSelectTicket, "field 'tvSelectTicket'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    // Each payment channel has a LinearLayout row and a CheckBox. The two pairs are bound
    // separately, so the fragment is what links a row tap to its box.
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.llWechat, "field 'llWechat'", LinearLayout.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.llAlipay, "field 'llAlipay'", LinearLayout.class);
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cbWechat, "field 'cbWechat'", CheckBox.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cbAlipay, "field 'cbAlipay'", CheckBox.class);
    // llIsVip is a LinearLayout like the channel rows. This binder gives it no other meaning.
    target.llIsVip = Utils.findRequiredViewAsType(source, R.id.llIsVip, "field 'llIsVip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding can happen only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound above is cleared here. A field added to one list must be added to the
    // other.
    target.tvTotalMoney = null;
    target.tvServiceMoney = null;
    target.tvMaterialsMoney = null;
    target.tvDiscountMoney = null;
    target.tvSelectTicket = null;
    target.tvMoney = null;
    target.tvPay = null;
    target.llWechat = null;
    target.llAlipay = null;
    target.cbWechat = null;
    target.cbAlipay = null;
    target.llIsVip = null;

    // Clearing target is what makes any further unbind throw.
    this.target = null;
  }
}
