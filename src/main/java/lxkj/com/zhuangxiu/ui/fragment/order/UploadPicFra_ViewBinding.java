/*
 * Binds the picture grid and the confirm button into UploadPicFra when the view is created, and
 * sets both back to null on unbind. The grid must be the app's FeedBackGridView under id gvPic and
 * the button a TextView under id tvConfirm, or the required lookups throw during binding.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.view.FeedBackGridView;

public class UploadPicFra_ViewBinding<T extends UploadPicFra> implements Unbinder {
  protected T target;

  @UiThread
  public UploadPicFra_ViewBinding(T target, View source) {
    this.target = target;

    // The cast checks for FeedBackGridView itself, so a plain GridView under gvPic would fail.
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", FeedBackGridView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvPic = null;
    target.tvConfirm = null;

    // Dropping the reference also stops this binder from keeping the fragment alive.
    this.target = null;
  }
}
