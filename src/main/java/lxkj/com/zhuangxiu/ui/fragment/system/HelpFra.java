/*
 * Shows the customer-service number stored in shared preferences under "kefu" and calls it after a
 * runtime CALL_PHONE grant. The tap only asks for the permission. onRequestPermissionsResult
 * passes the answer to MPermissions, and a grant reaches pmsTellSuccess through the fragment's
 * permission proxy. The number is read from preferences both when it is shown and again when it is
 * dialled.
 */
package lxkj.com.zhuangxiu.ui.fragment.system;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import lxkj.com.zhuangxiu.AppConsts;
import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.ui.fragment.CachableFrg;
import lxkj.com.zhuangxiu.utils.SharePrefUtil;
import lxkj.com.zhuangxiu.utils.TellUtil;

/**
 * Customer service: the service phone saved from the home page ("kefu") and a call to it.
 */
public class HelpFra extends CachableFrg {

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvCall)
    TextView tvCall;

    @Override
    protected int rootLayout() {
        return R.layout.fra_help;
    }

    @Override
    protected void initView() {
        // When nothing is saved under "kefu", the label shows with an empty number.
        tvPhone.setText("客服电话：" + SharePrefUtil.getString(getContext(), "kefu", ""));
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissions.requestPermissions(HelpFra.this, AppConsts.PMS_TELL, Manifest.permission.CALL_PHONE);
            }
        });
    }

    @PermissionGrant(AppConsts.PMS_TELL)
    public void pmsTellSuccess() {
        // The number is read again at grant time, so a value saved after the screen opened is the
        // one dialled.
        TellUtil.tell(getContext(), SharePrefUtil.getString(getContext(), "kefu", ""));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without passing the result on, a grant would never reach pmsTellSuccess.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public String getTitleName() {
        return "客服中心";
    }
}
