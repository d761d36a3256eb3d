package lxkj.com.zhuangxiu.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 60-second countdown on a send-code button.
 */
public class TimerUtil {
    private final TextView view;

    public TimerUtil(TextView view) {
        this.view = view;
    }

    /**
     * Disables the view and shows the seconds left ("59s"); at the end restores its text and
     * enables it again.
     */
    public void timers() {
        final CharSequence text = view.getText();
        view.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                view.setText(text);
                view.setEnabled(true);
            }
        }.start();
    }
}
