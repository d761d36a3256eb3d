/*
 * Connects ApplyShFra's gvPic, submitTv and etReason fields to views found by id under the given
 * root, and unbind sets them back to null. Each field is required, so a missing id or a view of
 * another type raises an error while binding. A second unbind throws IllegalStateException because
 * target has already been cleared.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.view.FeedBackGridView;

public class ApplyShFra_ViewBinding<T extends ApplyShFra> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyShFra_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error when the id is missing or the view has a
    // different type.
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", FeedBackGridView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvPic = null;
    target.submitTv = null;
    target.etReason = null;

    // Clearing target makes any later unbind fail at the check above.
    this.target = null;
  }
}
