/*
 * Fills the iv, ivDel and tvAdd fields of a GridImgAdapter.ViewHolder from one grid cell's view,
 * looking each up by its id. unbind later nulls all three and forgets the holder, so construction
 * comes first and unbind may run only once.
 */
package lxkj.com.zhuangxiu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

/**
 * Binds iv, ivDel and tvAdd by id. A missing id or wrong view type throws at bind time.
 */
public class GridImgAdapter$ViewHolder_ViewBinding<T extends GridImgAdapter.ViewHolder> implements Unbinder {
    /**
     * Set in the constructor and kept until unbind; null means the bindings are already cleared.
     */
    protected T target;

    @UiThread
    public GridImgAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv = null;
        target.ivDel = null;
        target.tvAdd = null;

        this.target = null;
    }
}
