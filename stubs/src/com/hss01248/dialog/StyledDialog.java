// Stand-in for the StyledDialog library: remembers the current activity (init with the
// Application tracks the resumed one; init with an Activity remembers it) and builds plain
// platform AlertDialogs on it: a two-button alert and a bottom list with one bottom button.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.hss01248.dialog.config.ConfigBean;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Both builders look up the activity when called, not when the dialog is shown, and throw
 * IllegalStateException when none is remembered or the weak reference was cleared. Passing the
 * same Application again registers no second tracker; after the tracked activity is destroyed,
 * builders fail until another one resumes.
 */
public final class StyledDialog {

    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static Application tracked;

    private StyledDialog() {
    }

    public static void init(Context context) {
        if (context instanceof Application) {
            if (tracked != context) {
                tracked = (Application) context;
                tracked.registerActivityLifecycleCallbacks(new Tracker());
            }
            return;
        }
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            current = new WeakReference<>((Activity) context);
        }
    }

    public static ConfigBean buildBottomItemDialog(List<String> items, String bottomTxt,
                                                   MyItemDialogListener listener) {
        return ConfigBean.itemDialog(activity(), items, bottomTxt, listener);
    }

    public static ConfigBean buildIosAlert(String title, String msg, MyDialogListener listener) {
        return ConfigBean.alert(activity(), title, msg, listener);
    }

    private static Activity activity() {
        Activity a = current.get();
        if (a == null) {
            throw new IllegalStateException("StyledDialog: no activity, call init first");
        }
        return a;
    }

    private static class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            current = new WeakReference<>(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (current.get() == activity) {
                current = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
