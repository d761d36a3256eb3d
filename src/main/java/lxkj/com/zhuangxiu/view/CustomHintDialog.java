package lxkj.com.zhuangxiu.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with one 确定 button that closes and calls the listener. Back does not close it, so
 * the listener always runs.
 */
public class CustomHintDialog {
    private final AlertDialog dialog;

    public CustomHintDialog(Context context, String message, final onConfirmClickListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onConfirmClickListener();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public interface onConfirmClickListener {
        void onConfirmClickListener();
    }
}
