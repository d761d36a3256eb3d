// Stand-in for the StyledDialog library: settings of one dialog; show() builds and shows it.
// The alert puts the first button on the left (negative) and the second on the right (positive);
// the item dialog is a list at the bottom of the screen with its bottom button as the first one.
// Cancelling with back calls no listener.
package com.hss01248.dialog.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.Button;

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.util.List;

/**
 * The factories fill the fields and show() builds a new AlertDialog from them on each call, so
 * setBtnText and setBtnColor must come before show(). Button colours are applied after
 * dialog.show() because the buttons exist only then; no neutral button is ever added, so the third
 * colour never applies. For item dialogs the single button shows bottomTxt instead of the default
 * first text.
 */
public class ConfigBean {

    private final Activity activity;
    private String title;
    private String msg;
    private CharSequence[] items;
    private MyDialogListener alertListener;
    private MyItemDialogListener itemListener;
    private String firstText = "取消";
    private String secondText = "确定";
    private final int[] btnColors = new int[3];

    private ConfigBean(Activity activity) {
        this.activity = activity;
    }

    public static ConfigBean alert(Activity activity, String title, String msg, MyDialogListener listener) {
        ConfigBean bean = new ConfigBean(activity);
        bean.title = title;
        bean.msg = msg;
        bean.alertListener = listener;
        return bean;
    }

    public static ConfigBean itemDialog(Activity activity, List<String> items, String bottomTxt,
                                        MyItemDialogListener listener) {
        ConfigBean bean = new ConfigBean(activity);
        bean.items = items.toArray(new CharSequence[0]);
        bean.firstText = bottomTxt;
        bean.itemListener = listener;
        return bean;
    }

    /** Colour resource ids; 0 keeps the default. */
    public ConfigBean setBtnColor(int first, int second, int third) {
        btnColors[0] = first;
        btnColors[1] = second;
        btnColors[2] = third;
        return this;
    }

    public ConfigBean setBtnText(String first, String second) {
        firstText = first;
        secondText = second;
        return this;
    }

    public Dialog show() {
        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        if (items != null) {
            b.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (itemListener != null) {
                        itemListener.onItemClick(items[which], which);
                    }
                }
            });
            b.setNegativeButton(firstText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (itemListener != null) {
                        itemListener.onBottomBtnClick();
                    }
                }
            });
        } else {
            b.setTitle(title).setMessage(msg);
            b.setNegativeButton(firstText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (alertListener != null) {
                        alertListener.onFirst();
                    }
                }
            });
            b.setPositiveButton(secondText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (alertListener != null) {
                        alertListener.onSecond();
                    }
                }
            });
        }
        AlertDialog dialog = b.create();
        if (items != null && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        color(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), btnColors[0]);
        color(dialog.getButton(DialogInterface.BUTTON_POSITIVE), btnColors[1]);
        color(dialog.getButton(DialogInterface.BUTTON_NEUTRAL), btnColors[2]);
        return dialog;
    }

    private void color(Button button, int colorRes) {
        if (button != null && colorRes != 0) {
            button.setTextColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
