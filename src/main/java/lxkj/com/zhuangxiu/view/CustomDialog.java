/*
 * Builds the AlertDialog once in the constructor, and show opens it. Only the positive button
 * calls the listener, and a null listener is allowed.
 */
package lxkj.com.zhuangxiu.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Confirm dialog: the title, 取消 closes, 确定 closes and calls the listener.
 */
public class CustomDialog {
    /**
     * Built once, so calling show again reopens the same dialog.
     */
    private final AlertDialog dialog;

    public CustomDialog(Context context, String title, final onRightClickListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // With a null listener, 确定 only closes the dialog.
                        if (listener != null) listener.onRightClickListener();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Called with no arguments; the caller keeps whatever it needs in its own listener.
     */
    public interface onRightClickListener {
        void onRightClickListener();
    }
}
