/*
 * MPermissions calls this proxy with the request code once the user answers a permission request
 * from RiderLocationFra. Only code 1006 leads anywhere.
 */
package lxkj.com.zhuangxiu.ui.fragment.address;

import com.zhy.m.permission.PermissionProxy;

/**
 * Routes a grant for request 1006 to pmsTellSuccess. Denial and rationale do nothing.
 */
public class RiderLocationFra$$PermissionProxy implements PermissionProxy<RiderLocationFra> {

  @Override
  public void grant(RiderLocationFra source, int requestCode) {
    if (requestCode == 1006) {
      source.pmsTellSuccess();
    }
  }

  @Override
  public void denied(RiderLocationFra source, int requestCode) {
  }

  @Override
  public void rationale(RiderLocationFra source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    // Returning false means no rationale step is offered for any request code.
    return false;
  }
}
