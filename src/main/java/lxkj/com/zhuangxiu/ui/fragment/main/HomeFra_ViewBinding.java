/*
 * Fills HomeFra's view fields from its layout and clears them again. The constructor looks up each
 * view by id in source and assigns it to the target, raising an exception that names the field
 * when a required view is missing or has the wrong type; unbind nulls every field and then the
 * target reference.
 */
package lxkj.com.zhuangxiu.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import lxkj.com.zhuangxiu.R;

import me.relex.circleindicator.CircleIndicator;

public class HomeFra_ViewBinding<T extends HomeFra> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFra_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    // isNewView is held as a plain View, so it is looked up without a type check.
    target.isNewView = Utils.findRequiredView(source, R.id.isNewView, "field 'isNewView'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.classifyViewPager = Utils.findRequiredViewAsType(source, R.id.classifyViewPager, "field 'classifyViewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.ivClk = Utils.findRequiredViewAsType(source, R.id.ivClk, "field 'ivClk'", ImageView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, since the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLocation = null;
    target.ivMessage = null;
    target.isNewView = null;
    target.banner = null;
    target.classifyViewPager = null;
    target.indicator = null;
    target.ivClk = null;
    target.tvPhoneNum = null;
    target.tvCollect = null;

    // Clearing the reference marks the binding as used up, which the null check above relies on.
    this.target = null;
  }
}
