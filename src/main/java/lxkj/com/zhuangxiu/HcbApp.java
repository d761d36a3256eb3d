/*
 * Sets up app-wide services once per process start: push messaging, the Baidu map SDK with BD09LL
 * coordinates, a replaced VM policy, styled dialogs, a crash handler and the nine-grid image
 * loader. It keeps a static handle to itself and offers a lookup of the current process name by
 * matching its pid against the running processes.
 */
package lxkj.com.zhuangxiu;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.hss01248.dialog.StyledDialog;
import com.lzy.ninegrid.NineGridView;

import lxkj.com.zhuangxiu.biz.CrashHandler;
import lxkj.com.zhuangxiu.imageloader.PicassoImageLoader;

public class HcbApp extends MultiDexApplication {

    /**
     * Assigned in onCreate and null before it runs.
     */
    public static Application self;

    @Override
    public void onCreate() {
        super.onCreate();
        self = this;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        SDKInitializer.initialize(this);    //百度地图
        SDKInitializer.setCoordType(CoordType.BD09LL);
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        StyledDialog.init(this);

        CrashHandler.getInstance().init(this);//捕获崩溃异常

        NineGridView.setImageLoader(new PicassoImageLoader());
    }

    /**
     * 获取当前进程名
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        // Reached when no running process has this pid.
        return null;
    }
}
