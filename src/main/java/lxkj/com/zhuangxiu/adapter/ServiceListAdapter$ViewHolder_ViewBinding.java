/*
 * Binds the nine view fields of a service-list row holder to child views of that row, and later
 * clears them. The constructor finds each view by id in the source view and casts it to the
 * field's type. unbind sets each field to null and then clears the target, so it works only once
 * per binding.
 */
package lxkj.com.zhuangxiu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import lxkj.com.zhuangxiu.R;

public class ServiceListAdapter$ViewHolder_ViewBinding<T extends ServiceListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class; the
    // quoted name appears only in that error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", NineGridView.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.llImages, "field 'llImages'", LinearLayout.class);
    // ivMessage is looked up and cast as a TextView.
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", TextView.class);
    target.tvMaterialsMoney = Utils.findRequiredViewAsType(source, R.id.tvMaterialsMoney, "field 'tvMaterialsMoney'", TextView.class);
    target.tvSeeMeterialDetail = Utils.findRequiredViewAsType(source, R.id.tvSeeMeterialDetail, "field 'tvSeeMeterialDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.gvPic = null;
    target.llImages = null;
    target.ivMessage = null;
    target.tvMaterialsMoney = null;
    target.tvSeeMeterialDetail = null;

    // Clearing the target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
