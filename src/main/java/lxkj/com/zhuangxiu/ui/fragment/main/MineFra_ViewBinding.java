/*
 * Connects MineFra's @BindView fields to the views of an inflated root and clears them again. The
 * constructor looks up each id in source and stores the view on target. findRequiredViewAsType
 * also checks the view's class, and the description string names the field in the error when the
 * id is absent or the class differs. unbind sets every one of those fields back to null and then
 * drops target, so calling it a second time throws.
 */
package lxkj.com.zhuangxiu.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.zhuangxiu.R;

public class MineFra_ViewBinding<T extends MineFra> implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. It is null after unbind, and that is how a
   * repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public MineFra_ViewBinding(T target, View source) {
    this.target = target;

    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    // Looked up without a type check because isNewView is declared as a plain View and only its
    // visibility is changed.
    target.isNewView = Utils.findRequiredView(source, R.id.isNewView, "field 'isNewView'");
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    target.tvSeeQy = Utils.findRequiredViewAsType(source, R.id.tvSeeQy, "field 'tvSeeQy'", TextView.class);
    target.btnOpenVip = Utils.findRequiredViewAsType(source, R.id.btnOpenVip, "field 'btnOpenVip'", Button.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tvUserInfo, "field 'tvUserInfo'", TextView.class);
    target.tvDjzx = Utils.findRequiredViewAsType(source, R.id.tvDjzx, "field 'tvDjzx'", TextView.class);
    target.tvYhj = Utils.findRequiredViewAsType(source, R.id.tvYhj, "field 'tvYhj'", TextView.class);
    target.tvShdz = Utils.findRequiredViewAsType(source, R.id.tvShdz, "field 'tvShdz'", TextView.class);
    target.tvKfzx = Utils.findRequiredViewAsType(source, R.id.tvKfzx, "field 'tvKfzx'", TextView.class);
    target.tvGywm = Utils.findRequiredViewAsType(source, R.id.tvGywm, "field 'tvGywm'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvLev = Utils.findRequiredViewAsType(source, R.id.tvLev, "field 'tvLev'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tvVipTime, "field 'tvVipTime'", TextView.class);
    target.tvKfPhone = Utils.findRequiredViewAsType(source, R.id.tvKfPhone, "field 'tvKfPhone'", TextView.class);
    target.ivVipBg = Utils.findRequiredViewAsType(source, R.id.ivVipBg, "field 'ivVipBg'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: the first call clears target, so a second call fails here
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMessage = null;
    target.isNewView = null;
    target.ivSet = null;
    target.llUser = null;
    target.tvSeeQy = null;
    target.btnOpenVip = null;
    target.tvUserInfo = null;
    target.tvDjzx = null;
    target.tvYhj = null;
    target.tvShdz = null;
    target.tvKfzx = null;
    target.tvGywm = null;
    target.tvCollect = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvLev = null;
    target.tvPhoneNum = null;
    target.tvVipTime = null;
    target.tvKfPhone = null;
    target.ivVipBg = null;
    target.swipeRefreshLayout = null;
    target.tvBalance = null;

    // Cleared last, after every field, so the guard above applies to any later call.
    this.target = null;
  }
}
