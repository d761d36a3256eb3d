/*
 * Butter Knife binding for a score row holder: the constructor finds the title, time and score
 * TextViews and stores them into the holder, and unbind nulls them and then the holder reference.
 */
package lxkj.com.zhuangxiu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

public class LevelListAdapter$ViewHolder_ViewBinding<T extends LevelListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LevelListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if a view is missing from the row or is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvTime = null;
        target.tvScore = null;

        this.target = null;
    }
}
