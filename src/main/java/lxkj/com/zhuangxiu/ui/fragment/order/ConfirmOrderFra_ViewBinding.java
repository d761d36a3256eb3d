/*
 * Links ConfirmOrderFra's eight view fields to views found by id in the inflated layout, and
 * clears them on unbind. Each lookup uses findRequiredViewAsType, so an absent id or a view of the
 * wrong class fails as soon as binding runs, before initView uses any of them. Unbind nulls every
 * field and then the target, so a second call throws IllegalStateException. After unbind the
 * fragment's view fields are null and must not be used.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.view.MyListView;

public class ConfirmOrderFra_ViewBinding<T extends ConfirmOrderFra> implements Unbinder {
  protected T target;

  @UiThread
  public ConfirmOrderFra_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.tvAddService = Utils.findRequiredViewAsType(source, R.id.tvAddService, "field 'tvAddService'", TextView.class);
    // The field is typed as MyListView, so the view with this id in the layout must be a
    // MyListView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvPhoneNum = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvAddService = null;
    target.lv = null;
    target.tvMoney = null;
    target.tvPay = null;

    this.target = null;
  }
}
