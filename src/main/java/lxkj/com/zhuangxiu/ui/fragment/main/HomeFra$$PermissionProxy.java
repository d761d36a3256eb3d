package lxkj.com.zhuangxiu.ui.fragment.main;

import com.zhy.m.permission.PermissionProxy;

/**
 * Sends permission results for request code 1004 to HomeFra. A grant calls pmsContactsSuccess; a
 * denial does nothing and no rationale is shown.
 */
public class HomeFra$$PermissionProxy implements PermissionProxy<HomeFra> {
    @Override
    public void grant(HomeFra source, int requestCode) {
        switch (requestCode) {
            case 1004:
                source.pmsContactsSuccess();
                break;
        }
    }

    @Override
    public void denied(HomeFra source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            case 1004:
                return false;
        }
        return false;
    }

    @Override
    public void rationale(HomeFra source, int requestCode) {
        switch (requestCode) {
            case 1004:
                return;
        }
    }
}
