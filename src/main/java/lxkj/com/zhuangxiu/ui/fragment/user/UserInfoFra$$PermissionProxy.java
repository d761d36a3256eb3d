package lxkj.com.zhuangxiu.ui.fragment.user;

import com.zhy.m.permission.PermissionProxy;

/**
 * Routes MPermissions results for request code 1003. A grant opens the image picker through
 * pmsExternalStorageSuccess. Denial and rationale do nothing, and no rationale is ever requested.
 */
public class UserInfoFra$$PermissionProxy implements PermissionProxy<UserInfoFra> {


    @Override
    public void grant(UserInfoFra target, int requestCode) {
        switch (requestCode) {
            case 1003:
                target.pmsExternalStorageSuccess();
                break;
            default:break;
        }
    }

    @Override
    public void denied(UserInfoFra target, int requestCode) {
        switch (requestCode) {
            default:break;
            case 1003:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            default:break;
            case 1003:
                return false;
        }

        return false;
    }

    @Override
    public void rationale(UserInfoFra target, int requestCode) {
        switch (requestCode) {
            case 1003:
                break;
            default:break;
        }
    }
}
