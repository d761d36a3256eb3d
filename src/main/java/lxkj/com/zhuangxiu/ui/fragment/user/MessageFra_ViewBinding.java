/*
 * Ties MessageFra's lv field to the ListView with id lv under the given root view, and unbind sets
 * that field back to null.
 */
package lxkj.com.zhuangxiu.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

public class MessageFra_ViewBinding<T extends MessageFra> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFra_ViewBinding(T target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind set target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;

    this.target = null;
  }
}
