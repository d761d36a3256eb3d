package lxkj.com.zhuangxiu.ui.fragment.main;

import com.zhy.m.permission.PermissionProxy;

/**
 * Maps request codes to MineFra methods: 1004 runs pmsContactsSuccess and 1006 runs
 * pmsTellSuccess. Denial and rationale do nothing, and no rationale is ever shown.
 */
public class MineFra$$PermissionProxy implements PermissionProxy<MineFra> {

  @Override
  public void grant(MineFra source, int requestCode) {
    switch (requestCode) {
      case 1004:
		source.pmsContactsSuccess();
		break;
      case 1006:
		source.pmsTellSuccess();
		break;
      default:
		break;
    }
  }

  @Override
  public void denied(MineFra source, int requestCode) {
    switch (requestCode) {
      case 1004:
		break;
      case 1006:
		break;
      default:
		break;
    }
  }

  @Override
  public void rationale(MineFra source, int requestCode) {
    switch (requestCode) {
      case 1004:
		break;
      case 1006:
		break;
      default:
		break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      case 1004:
		return false;
      case 1006:
		return false;
      default:
		return false;
    }
  }
}
