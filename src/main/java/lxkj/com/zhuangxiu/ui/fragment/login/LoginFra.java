/*
 * Runs a phone-and-SMS-code login screen. Tapping the send-code link runs getCode, which checks
 * the phone number, posts a sendSms command and, on result "0", starts a countdown on that link.
 * Tapping login checks the inputs and the agreement flag, then userLogin posts the number, code
 * and push registration ID. A successful login stores the uid, phone and address flag in
 * preferences, sends EVT_LOGIN, opens MainActivity and finishes the host. initView registers for
 * login and register events and onDestroy removes the same two registrations; isAgree is the state
 * shared between the checkbox listener and the login check.
 */
package lxkj.com.zhuangxiu.ui.fragment.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.bean.ResultBean;
import lxkj.com.zhuangxiu.biz.ActivitySwitcher;
import lxkj.com.zhuangxiu.biz.EventCenter;
import lxkj.com.zhuangxiu.http.SpotsCallBack;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.activity.MainActivity;
import lxkj.com.zhuangxiu.ui.fragment.TitleFragment;
import lxkj.com.zhuangxiu.ui.fragment.WebFra;
import lxkj.com.zhuangxiu.utils.SharePrefUtil;
import lxkj.com.zhuangxiu.utils.StringUtil;
import lxkj.com.zhuangxiu.utils.StringUtils;
import lxkj.com.zhuangxiu.utils.TimerUtil;
import lxkj.com.zhuangxiu.utils.ToastUtil;

import okhttp3.Response;

public class LoginFra extends TitleFragment implements View.OnClickListener, EventCenter.EventListener {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    Unbinder unbinder;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    /**
     * Follows the checkbox only through its change listener; it starts true, so login passes the
     * agreement check until the box is toggled off.
     */
    private boolean isAgree = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_login, container, false);
        // Binding has to come before initView, which reads the bound view fields straight away.
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();
        initView();
        return rootView;
    }

    public void initView() {
        act.hindNaviBar();

        // These two registrations are removed in onDestroy with the same event types.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_REGISTER);

        btnLogin.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        // setFlags replaces the whole flag set, which clears anti-aliasing, so it is switched back
        // on just below.
        tvAgree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置下划线

        tvAgree.getPaint().setAntiAlias(true);// 设置消除字体锯齿

        tvBack.setOnClickListener(this);

        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });

        // The URL is the one HomeFra saves under "loginbg"; if none is stored the layout's own
        // image stays, and a failed load shows ic_bg_login.
        String url = SharePrefUtil.getString(mContext, "loginbg", "");
        if (!StringUtil.isEmpty(url)) {
            Picasso.with(mContext).load(url).error(R.mipmap.ic_bg_login).into(ivBg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields set in onCreateView; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:// 用户协议
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                // Shows the user agreement page at Url.REGISTER in a web fragment.
                bundle.putString("url", Url.REGISTER);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.tv_send_code:
                getCode();
                break;
            case R.id.tvBack:
                act.finishSelf();
                break;
            case R.id.btnLogin:

                // Checks run in order and the first failure toasts and returns: phone "123" with
                // an empty code gets the empty-code message, not the format one.
                String phone = etAccount.getText().toString().trim();
                String code = etPassword.getText().toString().trim();

                if (StringUtil.isEmpty(phone)) {
                    ToastUtil.show("手机号不能为空");
                    return;
                }

                if (StringUtil.isEmpty(code)) {
                    ToastUtil.show("验证码不能为空");
                    return;
                }

                if (!StringUtils.isMobile(phone)) {
                    ToastUtil.show("手机号格式不正确");
                    return;
                }

                if (!isAgree) {
                    ToastUtil.show("请同意用户协议");
                    return;
                }

                userLogin(phone, code);

                break;
        }
    }


    /**
     * Validates the same phone field that login uses; with an empty field or a bad format no
     * request is sent.
     */
    private void getCode() {
        String phone = etAccount.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtil.show("你输入的手机号格式不正确");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "sendSms");
        params.put("phone", phone);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // "0" means the code was sent and starts the countdown on tvSendCode; any other
                // result shows the server's resultNote instead.
                if (resultBean.getResult().equals("0")) {
                    ToastUtil.show("验证码已发送，请注意查收");
                    new TimerUtil(tvSendCode).timers();
                } else {
                    ToastUtil.show(resultBean.getResultNote());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Sends the push registration ID as token alongside the phone and code.
     */
    private void userLogin(String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "userLogin");
        params.put("phone", phone);
        params.put("code", code);
        params.put("token", JPushInterface.getRegistrationID(mContext));
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Saved before EVT_LOGIN is sent, so anything reacting to the event can already
                // read uid and phone from preferences.
                SharePrefUtil.saveString(mContext, "uid", resultBean.getUid());
                SharePrefUtil.saveString(mContext, "phone", phone);
                // Type "1" sets ishasaddress true and "2" sets it false; any other type leaves the
                // stored flag as it was.
                switch (resultBean.getType()) {
                    case "1":// 已有地址
                        SharePrefUtil.saveBoolean(mContext, "ishasaddress", true);
                        break;
                    case "2":// 没有地址
                        SharePrefUtil.saveBoolean(mContext, "ishasaddress", false);
                        break;
                }
                eventCenter.sendType(EventCenter.EventType.EVT_LOGIN);
                // MainActivity is started before the host finishes, so the user moves straight to
                // the main screen.
                ActivitySwitcher.start(act, MainActivity.class);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the two registrations made in initView.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_REGISTER);

    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // Only EVT_REGISTER is handled, closing the host activity; EVT_LOGIN is registered but
        // takes no action here.
        switch (event.type) {
            case EVT_REGISTER:
                act.finish();
                break;
        }
    }
}
