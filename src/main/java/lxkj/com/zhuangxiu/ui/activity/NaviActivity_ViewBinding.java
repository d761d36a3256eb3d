/*
 * ButterKnife binder for NaviActivity's title bar. It sets the bar and its three text views from
 * the layout, and nulls them again on unbind.
 */
package lxkj.com.zhuangxiu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.zhuangxiu.R;

public class NaviActivity_ViewBinding<T extends NaviActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NaviActivity_ViewBinding(T target, View source) {
    this.target = target;

    // naviBar is a plain View, so the untyped lookup is enough; a missing id still throws.
    target.naviBar = Utils.findRequiredView(source, R.id.naviBar, "field 'naviBar'");
    target.left = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'left'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
    // right is public on NaviActivity, so fragments reach it through act.
    target.right = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.naviBar = null;
    target.left = null;
    target.title = null;
    target.right = null;

    this.target = null;
  }
}
