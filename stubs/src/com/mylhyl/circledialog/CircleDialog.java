// Stand-in for the CircleDialog library: only the input dialog, built as a platform AlertDialog
// with an EditText, a "取消" button and the positive button. No rounded styling; the counter
// colour is stored only (no counter is shown).
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.mylhyl.circledialog.view.listener.OnInputClickListener;

/**
 * Each show() builds a new EditText and dialog from the stored fields; the positive listener gets
 * the field's text and the EditText when pressed. Both buttons close the dialog, as platform
 * AlertDialog buttons do, so the input cannot keep it open. autoInputShowKeyboard sets the soft
 * input mode before show().
 */
public final class CircleDialog {

    private CircleDialog() {
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String inputText;
        private String inputHint;
        private int inputCounterColor;
        private boolean showKeyboard;
        private String positiveText = "确定";
        private OnInputClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setInputText(String text) {
            inputText = text;
            return this;
        }

        public Builder setInputHint(String hint) {
            inputHint = hint;
            return this;
        }

        public Builder setInputCounterColor(int color) {
            inputCounterColor = color;
            return this;
        }

        public Builder autoInputShowKeyboard() {
            showKeyboard = true;
            return this;
        }

        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public AlertDialog show() {
            final EditText input = new EditText(context);
            input.setSingleLine(true);
            input.setHint(inputHint);
            if (inputText != null) {
                input.setText(inputText);
                input.setSelection(input.length());
            }
            FrameLayout box = new FrameLayout(context);
            int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad / 2, pad, 0);
            box.addView(input);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(box)
                    .setNegativeButton("取消", null)
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (positiveListener != null) {
                                positiveListener.onClick(input.getText().toString(), input);
                            }
                        }
                    })
                    .create();
            if (showKeyboard && dialog.getWindow() != null) {
                input.requestFocus();
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            dialog.show();
            return dialog;
        }
    }
}
