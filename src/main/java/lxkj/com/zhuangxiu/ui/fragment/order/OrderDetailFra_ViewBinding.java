/*
 * Binds OrderDetailFra's annotated view fields to the views found by id under the inflated root,
 * and clears them again on unbind. The constructor must run on the UI thread with the fragment's
 * own layout, since each lookup requires the view to exist with the declared type. unbind then
 * nulls every field and the stored target, so a binding can be released only once.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.view.MyListView;

/**
 * The type bound lets a subclass of OrderDetailFra serve as the target whose fields are written.
 */
public class OrderDetailFra_ViewBinding<T extends OrderDetailFra> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailFra_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field from the quoted description, when the id is absent or
    // the view has another type, so a layout change surfaces at bind time rather than as a later
    // null.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvTellPhone = Utils.findRequiredViewAsType(source, R.id.tvTellPhone, "field 'tvTellPhone'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.tvRiderName = Utils.findRequiredViewAsType(source, R.id.tvRiderName, "field 'tvRiderName'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tvOrderMoney, "field 'tvOrderMoney'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tvDiscountMoney, "field 'tvDiscountMoney'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    target.tvHomeTime = Utils.findRequiredViewAsType(source, R.id.tvHomeTime, "field 'tvHomeTime'", TextView.class);
    target.tvCompletedTime = Utils.findRequiredViewAsType(source, R.id.tvCompletedTime, "field 'tvCompletedTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.tvEvaluationTime = Utils.findRequiredViewAsType(source, R.id.tvEvaluationTime, "field 'tvEvaluationTime'", TextView.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tvCancelTime, "field 'tvCancelTime'", TextView.class);
    target.llRiderInfo = Utils.findRequiredViewAsType(source, R.id.llRiderInfo, "field 'llRiderInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call cleared the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field leaves the fragment holding no references into the destroyed view tree.
    target.tvName = null;
    target.tvPhoneNum = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.ivHead = null;
    target.tvTellPhone = null;
    target.lv = null;
    target.tvRiderName = null;
    target.tvOrderNum = null;
    target.tvOrderMoney = null;
    target.tvDiscountMoney = null;
    target.tvAddTime = null;
    target.tvHomeTime = null;
    target.tvCompletedTime = null;
    target.tvPayTime = null;
    target.tvEvaluationTime = null;
    target.tvCancelTime = null;
    target.llRiderInfo = null;

    this.target = null;
  }
}
