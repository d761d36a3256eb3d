/*
 * Finds tvName and tvPrice by id in a row view and assigns them to a VipAdapter.ViewHolder. unbind
 * sets both back to null and drops the holder, after which the object can't be unbound again.
 */
package lxkj.com.zhuangxiu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

/**
 * Binds tvName and tvPrice by id. A missing id or wrong view type throws at bind time.
 */
public class VipAdapter$ViewHolder_ViewBinding<T extends VipAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public VipAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.tvPrice = null;

        // Cleared last, after the fields, so the null check above marks an unbind that has
        // finished.
        this.target = null;
    }
}
