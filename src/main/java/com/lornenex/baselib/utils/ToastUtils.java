/*
 * Shows toasts from any thread. The public methods drop null contexts and empty text, switch to
 * the application context, and send a message that holds that context through a WeakReference to a
 * handler on the main looper. The handler checks the message again and shows the Toast on the main
 * thread. It skips contexts that were garbage-collected or that belong to a destroyed Activity.
 */
package com.lornenex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lornenex.baselib.BaseApplication;

import java.lang.ref.WeakReference;

public class ToastUtils {

    /**
     * Created when the class loads and bound to the main looper, so it can accept messages from
     * any thread.
     */
    private static MToastHandler handler = new MToastHandler();

    private static void enqueueToast(Context aContext, CharSequence aText, int aDuration) {
        if (aContext == null
                || TextUtils.isEmpty(aText)) {
            return;
        }
        // With a weak reference the context can be collected while the message waits; the handler
        // then drops the toast.
        MToastBean toastBean = new MToastBean(new WeakReference<Context>(aContext), aText, aDuration);
        Message msg = Message.obtain();
        msg.obj = toastBean;
        msg.what = MToastHandler.KEY_SHOW_TOAST;
        handler.sendMessage(msg);
    }

    //应用唯一context显示Toast
    public static void showToast(CharSequence aText) {
        // Uses the app-wide context so that no Activity is needed; showShort repeats the null and
        // empty checks.
        Context aContext = BaseApplication.getAppContext();
        if (aContext == null
                || TextUtils.isEmpty(aText)) {
            return;
        }
        showShort(aContext, aText);
    }

    //自选context显示Toast
    public static void showLong(Context aContext, CharSequence aText) {
        if (aContext == null
                || TextUtils.isEmpty(aText)) {
            return;
        }
        // Only the application context reaches the queue, so for these calls the handler's
        // Activity check never matches.
        enqueueToast(aContext.getApplicationContext(), aText, Toast.LENGTH_LONG);
    }

    public static void showShort(Context aContext, CharSequence aText) {
        if (aContext == null
                || TextUtils.isEmpty(aText)) {
            return;
        }
        enqueueToast(aContext.getApplicationContext(), aText, Toast.LENGTH_SHORT);
    }

    private static final class MToastHandler extends Handler {

        /**
         * handleMessage ignores any message with a different what value.
         */
        private static final int KEY_SHOW_TOAST = 8;

        MToastHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(null == msg) return;
            if (KEY_SHOW_TOAST != msg.what) return;
            if (null == msg.obj) return;
            if (!(msg.obj instanceof MToastBean)) return;
            MToastBean toastBean = (MToastBean) msg.obj;
            if (null == toastBean.contextRef) return;
            Context context = toastBean.contextRef.get();
            if (null == context) return;
            // An Activity context that is already destroyed is skipped so that no toast is shown
            // for it.
            if (context instanceof Activity) {
                if (((Activity) context).isDestroyed()) {
                    return;
                }
            }
            Toast.makeText(context, toastBean.text, toastBean.duration).show();
        }

    }

    private static final class MToastBean {
        WeakReference<Context> contextRef;
        CharSequence text;
        int duration;

        MToastBean(WeakReference<Context> aContextRef, CharSequence aText, int aDuration) {
            contextRef = aContextRef;
            text = aText;
            duration = aDuration;
        }

    }

}
