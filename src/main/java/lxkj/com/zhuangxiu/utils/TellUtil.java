/*
 * Starts an immediate call to the given number through ACTION_CALL, adding FLAG_ACTIVITY_NEW_TASK
 * when the context is not an Activity.
 */
package lxkj.com.zhuangxiu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TellUtil {
    /**
     * Dials phone directly. Needs CALL_PHONE.
     */
    public static void tell(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // Outside an Activity, for example from the application context, startActivity needs
        // FLAG_ACTIVITY_NEW_TASK or it throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
