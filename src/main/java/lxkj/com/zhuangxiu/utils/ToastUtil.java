package lxkj.com.zhuangxiu.utils;

import android.widget.Toast;

import lxkj.com.zhuangxiu.HcbApp;

public class ToastUtil {
    /**
     * Short toast on the application context, so it works from any screen.
     */
    public static void show(String msg) {
        Toast.makeText(HcbApp.self, msg, Toast.LENGTH_SHORT).show();
    }
}
