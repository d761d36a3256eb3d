/*
 * Binds UserLevelFra's score, level, rules and list views by id in the constructor, and unbind
 * nulls the same four fields. The list field is bound from id lv. Each lookup throws if the layout
 * lacks the id or the view has another type. Calling unbind twice throws, since target is cleared
 * at the end of the first call.
 */
package lxkj.com.zhuangxiu.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.zhuangxiu.R;

public class UserLevelFra_ViewBinding<T extends UserLevelFra> implements Unbinder {
  protected T target;

  @UiThread
  public UserLevelFra_ViewBinding(T target, View source) {
    this.target = target;

    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvLev = Utils.findRequiredViewAsType(source, R.id.tvLev, "field 'tvLev'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'xRecyclerView'", XRecyclerView.class);
    target.tvDjgz = Utils.findRequiredViewAsType(source, R.id.tvDjgz, "field 'tvDjgz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvScore = null;
    target.tvLev = null;
    target.xRecyclerView = null;
    target.tvDjgz = null;

    this.target = null;
  }
}
