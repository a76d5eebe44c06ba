package com.lornenex.sporteducation.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

/**
 * context and message must be set before run.
 */
class ToastRunnable implements Runnable {

    Context context;
    String message;

    @Override
    public void run() {
        // Looper.prepare throws if the thread already has a looper, so this must run on a thread
        // without one.
        Looper.prepare();
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
        // Does not return until the looper is quit, so the thread stays occupied.
        Looper.loop();
    }
}
