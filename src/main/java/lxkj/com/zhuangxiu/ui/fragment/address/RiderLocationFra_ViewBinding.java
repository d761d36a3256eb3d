/*
 * Binds the four views of the technician screen by id when the view is created: the map, the round
 * avatar, the name and the call button. On unbind it sets each of them back to null. Each lookup
 * checks both that the view exists and its type, so a layout without one of these ids, or with a
 * different widget class under it, fails at bind time.
 */
package lxkj.com.zhuangxiu.ui.fragment.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.zhuangxiu.R;

public class RiderLocationFra_ViewBinding<T extends RiderLocationFra> implements Unbinder {
  protected T target;

  @UiThread
  public RiderLocationFra_ViewBinding(T target, View source) {
    this.target = target;

    // The map must be a Baidu MapView, because the fragment calls getMap and forwards lifecycle
    // calls to it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTell = Utils.findRequiredViewAsType(source, R.id.tvTell, "field 'tvTell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTell = null;

    // Dropping the reference also stops this binder from keeping the fragment alive.
    this.target = null;
  }
}
