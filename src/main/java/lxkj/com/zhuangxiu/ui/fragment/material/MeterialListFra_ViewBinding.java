/*
 * Binds the single XRecyclerView with id xRecyclerView into MeterialListFra, and sets it back to
 * null on unbind. The lookup is required, so a layout without that id, or with a plain
 * RecyclerView under it, fails when binding. Only one field is touched in each direction.
 */
package lxkj.com.zhuangxiu.ui.fragment.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.zhuangxiu.R;

public class MeterialListFra_ViewBinding<T extends MeterialListFra> implements Unbinder {
  protected T target;

  @UiThread
  public MeterialListFra_ViewBinding(T target, View source) {
    this.target = target;

    // The field has to be XRecyclerView itself, not a parent type, because the cast checks that
    // class.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding can happen only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment must not touch xRecyclerView until a new binding is made.
    target.xRecyclerView = null;

    // Clearing target is what makes any further unbind throw.
    this.target = null;
  }
}
