/*
 * Binds the phone label and the call button into HelpFra when the view is created, and sets both
 * back to null on unbind. Both must be TextViews with ids tvPhone and tvCall, or binding throws.
 */
package lxkj.com.zhuangxiu.ui.fragment.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

public class HelpFra_ViewBinding<T extends HelpFra> implements Unbinder {
  protected T target;

  @UiThread
  public HelpFra_ViewBinding(T target, View source) {
    this.target = target;

    // The label and the button are separate views, so the fragment sets the text on one and the
    // click listener on the other.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.tvCall = null;

    // Dropping the reference also stops this binder from keeping the fragment alive.
    this.target = null;
  }
}
