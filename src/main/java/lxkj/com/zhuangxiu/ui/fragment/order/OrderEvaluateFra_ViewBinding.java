/*
 * Looks up OrderEvaluateFra's six annotated views by id in the inflated root and assigns them to
 * its fields, failing at bind time if a view is missing or of another type. unbind nulls those
 * fields and the target once; a second call throws IllegalStateException.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderEvaluateFra_ViewBinding<T extends OrderEvaluateFra> implements Unbinder {
  protected T target;

  @UiThread
  public OrderEvaluateFra_ViewBinding(T target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The rating bars are bound as orderScoreMr and riderScoreMr from the ids orderScore and
    // riderScore; the fragment's orderScore string field is separate from them.
    target.orderScoreMr = Utils.findRequiredViewAsType(source, R.id.orderScore, "field 'orderScoreMr'", MaterialRatingBar.class);
    target.riderScoreMr = Utils.findRequiredViewAsType(source, R.id.riderScore, "field 'riderScoreMr'", MaterialRatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;
    target.tvName = null;
    target.orderScoreMr = null;
    target.riderScoreMr = null;
    target.etContent = null;
    target.btnSubmit = null;

    this.target = null;
  }
}
