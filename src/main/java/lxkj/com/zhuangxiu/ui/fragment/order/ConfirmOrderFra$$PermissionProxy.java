package lxkj.com.zhuangxiu.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

/**
 * Routes MPermissions callbacks for ConfirmOrderFra. Only code 1003 does anything: a grant calls
 * pmsExternalStorageSuccess. A denial does nothing, and no rationale is ever shown.
 */
public class ConfirmOrderFra$$PermissionProxy implements PermissionProxy<ConfirmOrderFra> {

  @Override
  public void grant(ConfirmOrderFra source, int requestCode) {
    switch (requestCode) {
      case 1003:
        source.pmsExternalStorageSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      case 1003:
        return false;
      default:
        return false;
    }
  }

  @Override
  public void denied(ConfirmOrderFra source, int requestCode) {
    switch (requestCode) {
      case 1003:
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(ConfirmOrderFra source, int requestCode) {
    switch (requestCode) {
      case 1003:
        break;
      default:
        break;
    }
  }
}
