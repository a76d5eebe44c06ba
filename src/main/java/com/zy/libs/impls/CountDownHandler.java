package com.zy.libs.impls;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

/**
 * Counts down whole seconds on a text view, e.g. the "get verification code" button. Sending
 * MSG_COUNT_DOWN (1256) starts it; each tick sends the same message again one second later, so
 * removeMessages(1256) stops it. At the end the view shows finishText again.
 */
public class CountDownHandler extends Handler {
    public static final int MSG_COUNT_DOWN = 1256;

    private final TextView textView;
    private final int seconds;
    private final String finishText;
    private int remaining;
    private CountDownListener listener;

    public CountDownHandler(TextView textView, int seconds, String finishText) {
        super(Looper.getMainLooper());
        this.textView = textView;
        this.seconds = seconds;
        this.finishText = finishText;
        this.remaining = seconds;
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != MSG_COUNT_DOWN) return;
        if (remaining == seconds && listener != null) {
            listener.onCountDownStart(textView);
        }
        if (remaining > 0) {
            textView.setText(remaining + "s");
            remaining--;
            sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
        } else {
            textView.setText(finishText);
            remaining = seconds;
            if (listener != null) {
                listener.onCountDownFinish(textView);
            }
        }
    }
}
