package com.zy.libs.impls;

import android.widget.TextView;

/**
 * Start and end of a CountDownHandler countdown, given the text view that shows it.
 */
public interface CountDownListener {
    void onCountDownStart(TextView textView);

    void onCountDownFinish(TextView textView);
}
