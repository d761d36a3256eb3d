/*
 * Handles both buttons of the change-phone screen in one onClick. The phone field is read and put
 * into a shared params map first. A click on tvSendCode checks the number, asks the server for a
 * code with cmd "sendSms" and starts the resend countdown. A click on tvConfirm checks the phone
 * and the code, sends cmd "changePhone" with uid and code, and on success stores the new number
 * under "phone" and closes the screen.
 */
package lxkj.com.zhuangxiu.ui.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.fragment.CachableFrg;
import lxkj.com.zhuangxiu.utils.SharePrefUtil;
import lxkj.com.zhuangxiu.utils.StringUtil;
import lxkj.com.zhuangxiu.utils.StringUtils;
import lxkj.com.zhuangxiu.utils.TimerUtil;
import lxkj.com.zhuangxiu.utils.ToastUtil;

import okhttp3.Response;

/**
 * Changes the account's phone: an SMS code sent to the new phone proves it.
 */
public class ChangePhoneFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvSendCode)
    TextView tvSendCode;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    @Override
    protected int rootLayout() {
        return R.layout.fra_change_phone;
    }

    @Override
    protected void initView() {
        tvSendCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The value is final because the success callback saves this exact string. It is trimmed,
        // so surrounding spaces do not fail the format check.
        final String phone = etPhone.getText().toString().trim();
        // Each branch adds its own cmd to this map, so the map must be built fresh on every click.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        if (v.getId() == R.id.tvSendCode) {
            // The same checks as the login screen's send-code button.
            if (StringUtil.isEmpty(phone)) {
                ToastUtil.show("请输入手机号");
                return;
            }
            if (!StringUtils.isMobile(phone)) {
                ToastUtil.show("你输入的手机号格式不正确");
                return;
            }
            params.put("cmd", "sendSms");
            mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
                @Override
                public void onSuccess(Response response, ResultBean resultBean) {
                    ToastUtil.show("验证码已发送，请注意查收");
                    // The countdown starts only after the server accepted the request, so a failed
                    // send leaves the button enabled for another try.
                    new TimerUtil(tvSendCode).timers();
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                }
            });
            // Without this return, the send-code click would fall through to the change-phone
            // checks and request.
            return;
        }
        String code = etCode.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show("手机号不能为空");
            return;
        }
        if (StringUtil.isEmpty(code)) {
            ToastUtil.show("验证码不能为空");
            return;
        }
        // The format check runs after both empty checks, so an empty field gets the "不能为空" message
        // rather than the format message.
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show("手机号格式不正确");
            return;
        }
        params.put("cmd", "changePhone");
        params.put("uid", userId);
        params.put("code", code);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The number is stored only after the server confirms the change, so a failed
                // request keeps the old phone in preferences.
                SharePrefUtil.saveString(getContext(), "phone", phone);
                ToastUtil.show("修改成功！");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "修改手机号";
    }
}
