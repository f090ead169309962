package com.zalrira.qinjiajia.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown on the "get SMS code" view: while it runs the view shows the seconds left and
 * cannot be clicked; at the end it offers to send again.
 */
public class TimeCountUtil extends CountDownTimer {
    private final TextView textView;

    public TimeCountUtil(int seconds, TextView textView) {
        super(seconds * 1000L, 1000L);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setClickable(true);
        textView.setText("重新获取");
    }
}
