package lxkj.com.zhuangxiu.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

/**
 * Routes a grant for request 1006 to pmsTellSuccess. Denial, other codes and rationale do
 * nothing.
 */
public class OrderDetailFra$$PermissionProxy implements PermissionProxy<OrderDetailFra>{

  @Override
  public void grant(OrderDetailFra source, int requestCode) {
    switch (requestCode) {
      case 1006:
        source.pmsTellSuccess(); break;
      default:
        break;
    }
  }

  @Override
  public void denied(OrderDetailFra source, int requestCode) {
  }

  @Override
  public void rationale(OrderDetailFra source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
