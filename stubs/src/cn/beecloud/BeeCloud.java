// Stand-in for the BeeCloud payment SDK: only stores the app id and secret (never sent anywhere).
package cn.beecloud;

public final class BeeCloud {

    private static String appId;
    private static String appSecret;

    private BeeCloud() {
    }

    public static void setAppIdAndSecret(String id, String secret) {
        appId = id;
        appSecret = secret;
    }
}
