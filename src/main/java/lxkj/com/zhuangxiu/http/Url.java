package lxkj.com.zhuangxiu.http;

/**
 * Server addresses. The server comes from the system property "zhuangxiu.server" (default: this
 * machine), so a run or a test points the app at the back-end it started.
 */
public class Url {
    public static final String SERVER = System.getProperty("zhuangxiu.server", "http://127.0.0.1:8090");
    // Every call posts its JSON body here; "cmd" names the action.
    public static final String THE_SERVER_URL = SERVER + "/api/service";
    public static final String THE_SERVER_UPLOADIMAGE = SERVER + "/api/upload";
    // 用户协议
    public static final String REGISTER = SERVER + "/pages/register.html";
    // 会员权益
    public static final String HYQY = SERVER + "/pages/hyqy.html";
    // 关于我们
    public static final String ABOUTUS = SERVER + "/pages/aboutus.html";
    // 等级规则
    public static final String DJGZ = SERVER + "/pages/djgz.html";
}
