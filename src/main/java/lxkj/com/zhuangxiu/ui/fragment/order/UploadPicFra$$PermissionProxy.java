/*
 * MPermissions calls this proxy with the request code once the user answers a permission request
 * from UploadPicFra. Only 1003, the code used by the add-picture tile, leads anywhere.
 */
package lxkj.com.zhuangxiu.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

/**
 * Routes a grant for request 1003 to pmsExternalStorageSuccess. Denial and rationale do nothing.
 */
public class UploadPicFra$$PermissionProxy implements PermissionProxy<UploadPicFra> {

  @Override
  public void grant(UploadPicFra source, int requestCode) {
    if (requestCode == 1003) {
      source.pmsExternalStorageSuccess();
    }
  }

  @Override
  public void denied(UploadPicFra source, int requestCode) {
  }

  @Override
  public void rationale(UploadPicFra source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    // Returning false means no rationale step is offered for any request code.
    return false;
  }
}
