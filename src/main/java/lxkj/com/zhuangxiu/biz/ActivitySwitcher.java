package lxkj.com.zhuangxiu.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import lxkj.com.zhuangxiu.ui.activity.NaviActivity;
import lxkj.com.zhuangxiu.ui.fragment.TitleFragment;

/**
 * Opens screens. A fragment screen is shown by NaviActivity, which gets the fragment class and its
 * arguments Bundle.
 */
public class ActivitySwitcher {

    /**
     * Opens an activity. One already in the task comes back to the top, fresh: the ones above it
     * close.
     */
    public static void start(Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startFragment(Context context, Class<? extends TitleFragment> cls) {
        startFragment(context, cls, null);
    }

    public static void startFragment(Context context, Class<? extends TitleFragment> cls, Bundle bundle) {
        Intent intent = fragmentIntent(context, cls, bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens a fragment screen whose result comes back to the activity's onActivityResult.
     */
    public static void startFrgForResult(Activity activity, Class<? extends TitleFragment> cls, int requestCode) {
        startFrgForResult(activity, cls, null, requestCode);
    }

    public static void startFrgForResult(Activity activity, Class<? extends TitleFragment> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResult(fragmentIntent(activity, cls, bundle), requestCode);
    }

    private static Intent fragmentIntent(Context context, Class<? extends TitleFragment> cls, Bundle bundle) {
        Intent intent = new Intent(context, NaviActivity.class);
        intent.putExtra(NaviActivity.FRAGMENT, cls.getName());
        intent.putExtra(NaviActivity.ARGUMENTS, bundle == null ? new Bundle() : bundle);
        return intent;
    }
}
