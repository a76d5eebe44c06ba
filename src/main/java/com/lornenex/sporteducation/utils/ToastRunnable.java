package com.lornenex.sporteducation.utils;

import android.content.Context;

import com.lornenex.baselib.utils.ToastUtils;

/**
 * context and message must be set before run.
 */
class ToastRunnable implements Runnable {

    Context context;
    String message;

    @Override
    public void run() {
        // The toast is handed to the main thread, so the thread running this needs no looper and
        // is free again as soon as run returns.
        ToastUtils.showShort(context, message);
    }
}
