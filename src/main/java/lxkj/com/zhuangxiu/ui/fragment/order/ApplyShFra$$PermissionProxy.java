/*
 * Routes permission results for ApplyShFra by request code. A grant for 1003 opens the image
 * picker through pmsExternalStorageSuccess. Denials and rationale calls do nothing for any code,
 * and needShowRationale returns false for every code.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class ApplyShFra$$PermissionProxy implements PermissionProxy<ApplyShFra> {
  @Override
  public void grant(final ApplyShFra target, int requestCode) {
    switch(requestCode) {
      // 1003 matches the code used in checkPmsExternalStorage and on the @PermissionGrant method.
      case 1003 :
        target.pmsExternalStorageSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(final ApplyShFra target, int requestCode) {
    switch(requestCode) {
      default:
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch(requestCode) {
      case 1003 :
        return false;
      default:
        return false;
    }
  }

  @Override
  public void rationale(final ApplyShFra target, int requestCode) {
    switch(requestCode) {
      default:
        break;
    }
  }
}
