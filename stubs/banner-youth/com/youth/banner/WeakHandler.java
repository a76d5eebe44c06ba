// Stand-in for youth Banner 1.4.x (com.youth.banner, not served): only the members this app calls.
package com.youth.banner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread Handler that holds its callback weakly, so it does not keep its owner alive. */
public class WeakHandler {
    private final Handler handler;
    // the callback is kept strongly here and weakly by the Handler, as the owner holds this object
    private final Handler.Callback callback;

    public WeakHandler(Handler.Callback callback) {
        this.callback = callback;
        final WeakReference<Handler.Callback> ref = new WeakReference<>(callback);
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            Handler.Callback cb = ref.get();
            return cb != null && cb.handleMessage(msg);
        });
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean post(Runnable r) {
        return handler.post(r);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }
}
