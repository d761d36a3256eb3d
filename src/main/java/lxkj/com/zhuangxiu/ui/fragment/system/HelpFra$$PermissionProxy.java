package lxkj.com.zhuangxiu.ui.fragment.system;

import com.zhy.m.permission.PermissionProxy;

/**
 * Routes a grant for request 1006 to pmsTellSuccess. Denial and rationale do nothing.
 */
public class HelpFra$$PermissionProxy implements PermissionProxy<HelpFra> {

  @Override
  public void grant(HelpFra source, int requestCode) {
    if (requestCode == 1006) {
      source.pmsTellSuccess();
    }
  }

  @Override
  public void denied(HelpFra source, int requestCode) {
  }

  @Override
  public void rationale(HelpFra source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
