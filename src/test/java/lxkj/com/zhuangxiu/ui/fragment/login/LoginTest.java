/*
 * Exercises the login screen reached from the home message icon while logged out: sending a code,
 * the order of login checks, a full login and the agreement page. Each test calls openLogin first,
 * which stores the NaviActivity in login; send and tryLogin then type into that screen, and
 * tryLogin hands back the toast so each refusal can be matched by its text. Codes are read back
 * from the test back-end with lastCode rather than known in advance.
 */
package lxkj.com.zhuangxiu.ui.fragment.login;

import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lxkj.com.zhuangxiu.AppCase;
import lxkj.com.zhuangxiu.GlobalBeans;
import lxkj.com.zhuangxiu.R;
import lxkj.com.zhuangxiu.biz.EventCenter;
import lxkj.com.zhuangxiu.http.Url;
import lxkj.com.zhuangxiu.ui.activity.MainActivity;
import lxkj.com.zhuangxiu.ui.activity.NaviActivity;
import lxkj.com.zhuangxiu.utils.SharePrefUtil;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppCase {

    /**
     * Set by openLogin; send and tryLogin act on it, so they need it set first.
     */
    private NaviActivity login;

    private void send(String phone) {
        type(login, R.id.et_account, phone);
        click(login, R.id.tv_send_code);
    }

    /**
     * Fills both fields and presses login, then returns the latest toast, which is how a refusal
     * is told apart from success.
     */
    private String tryLogin(String phone, String code) {
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, code);
        click(login, R.id.btnLogin);
        return toast();
    }

    /**
     * With no uid saved, the message icon leads to the login screen; the assertion makes sure
     * every later step acts on LoginFra.
     */
    private void openLogin() {
        MainActivity main = startApp();
        click(main, R.id.iv_message);
        login = next(main);
        assertTrue(fragment(login) instanceof LoginFra);
    }

    // The code is sent only for a good number; the button counts down, disabled, for 60 s.
    @Test
    public void sendCode() {
        openLogin();
        send("");
        assertEquals("请输入手机号", toast());
        send("12800000001");
        assertEquals("你输入的手机号格式不正确", toast());
        // A number that fails the format check never reaches the back-end, so no code is recorded
        // for it.
        assertNull(backend.lastCode("12800000001"));
        send("13800000005");
        assertEquals("验证码已发送，请注意查收", toast());
        assertEquals(6, backend.lastCode("13800000005").length());
        assertFalse(login.findViewById(R.id.tv_send_code).isEnabled());
        // Straight after a send the label already reads 59s; moving the main looper 60 seconds of
        // fake time ahead lets the countdown end and restores both the label and the enabled
        // state.
        assertEquals("59s", text(login, R.id.tv_send_code));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(login.findViewById(R.id.tv_send_code).isEnabled());
        assertEquals("获取验证码", text(login, R.id.tv_send_code));
    }

    // A wrong code is refused; the right one logs in, sends EVT_LOGIN, opens MainActivity, closes.
    @Test
    public void logIn() {
        openLogin();
        List<EventCenter.EventType> events = new ArrayList<>();
        // Registered before any login so the single EVT_LOGIN can be counted; the wrong-code
        // attempt must leave the list empty.
        GlobalBeans.getSelf().getEventCenter().registEvent(e -> events.add(e.type), EventCenter.EventType.EVT_LOGIN);
        send("13800000001");
        String code = backend.lastCode("13800000001");
        // Appending a digit gives a seven-character code, which cannot equal the six-character one
        // sent.
        assertEquals("验证码错误", tryLogin("13800000001", code + "1"));
        assertFalse(login.isFinishing());
        assertEquals("", SharePrefUtil.getString(login, "uid", ""));
        assertTrue(events.isEmpty());
        tryLogin("13800000001", code);
        assertEquals("1", SharePrefUtil.getString(login, "uid", ""));
        assertEquals("13800000001", SharePrefUtil.getString(login, "phone", ""));
        assertTrue(SharePrefUtil.getBoolean(login, "ishasaddress", false));
        assertEquals(1, events.size());
        // The back-end's first stored user must carry this device's push registration id as its
        // token, so the login request sends it.
        Object user = ((List<?>) get(get(backend, "d"), "users")).get(0);
        assertEquals(JPushInterface.getRegistrationID(login), get(user, "token"));
        assertTrue(login.isFinishing());
        MainActivity main = next(login);
        // The same icon now opens the messages screen instead of login, since the uid is saved.
        click(main, R.id.iv_message);
        assertEquals("消息", text(next(main), R.id.tvTitle));
    }

    // Login checks in order: empty phone, empty code, phone format, agreement; only then the back-end is asked.
    @Test
    public void loginChecksInOrder() {
        openLogin();
        // The first click unticks the agreement box, which starts ticked, so the fourth check can
        // be reached; the second click ticks it again.
        click(login, R.id.cb_check);
        assertEquals("手机号不能为空", tryLogin("", ""));
        assertEquals("验证码不能为空", tryLogin("123", ""));
        // 123 with a code present gets past both empty checks and is stopped by the format check.
        assertEquals("手机号格式不正确", tryLogin("123", "123456"));
        assertEquals("请同意用户协议", tryLogin("13800000001", "123456"));
        click(login, R.id.cb_check);
        // Only now is the back-end asked; no code was sent for this number, so 123456 is refused
        // and no uid is stored.
        assertEquals("验证码错误", tryLogin("13800000001", "123456"));
        assertEquals("", SharePrefUtil.getString(getApplication(), "uid", ""));
    }

    // The agreement link opens WebFra titled 用户协议 on Url.REGISTER; back texts close the screens.
    @Test
    public void agreementPage() {
        openLogin();
        click(login, R.id.tv_agree);
        NaviActivity web = next(login);
        assertEquals("用户协议", text(web, R.id.tvTitle));
        assertEquals(Url.REGISTER, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // tvLeft closes the web screen and tvBack the login screen, each finishing its own
        // activity.
        click(web, R.id.tvLeft);
        assertTrue(web.isFinishing());
        click(login, R.id.tvBack);
        assertTrue(login.isFinishing());
    }
}
