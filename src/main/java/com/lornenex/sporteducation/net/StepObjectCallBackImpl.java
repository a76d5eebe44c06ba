/*
 * Passes a raw string reply from OkDownLoadData to a two-step listener. The listener's step 1
 * parses the reply inside onResponse, and the outcome is posted as a Message to a ZYHandlerImpl,
 * which handles step 2. The listener is held here only through a WeakReference, so callers must
 * keep it reachable until the reply arrives. The five-argument constructor also shows a loading
 * dialog tied to the activity's lifecycle, and onResponse dismisses it before posting the result.
 */
package com.lornenex.sporteducation.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.UiThread;

import com.lornenex.baselib.utils.AESCipherUtils;
import com.lornenex.baselib.utils.ActivityDialogLifecycleImpl;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.netlib.net.OkDownLoadData;
import com.lornenex.sporteducation.R;
import com.zy.libs.stateful_layout_helper.Step1Result;
import com.zy.libs.stateful_layout_helper.ZYCallbackTowStepListener;
import com.zy.libs.stateful_layout_helper.ZYHandlerImpl;

import java.lang.ref.WeakReference;

public class StepObjectCallBackImpl implements OkDownLoadData.ObjectCallBack {
    /**
     * Passed back to the listener as index and placed in arg2 of every message, so one listener
     * can tell its requests apart.
     */
    private int step;
    private WeakReference<ZYCallbackTowStepListener> listenerRef = null;
    private ZYHandlerImpl handler = null;
    /**
     * Set only by the dialog constructor; while it is null, no loading dialog is made.
     */
    private WeakReference<Activity> activityRef = null;
    private AlertDialog dialog = null;

    @UiThread
    public StepObjectCallBackImpl(final int step, ZYCallbackTowStepListener listener) {
        this.step = step;
        listenerRef = new WeakReference<>(listener);
        handler = new ZYHandlerImpl(listener);

    }

    @UiThread
    public StepObjectCallBackImpl(final int step, ZYCallbackTowStepListener listener, Activity activity, @LayoutRes int resId, boolean setCancel) {
        this.step = step;
        listenerRef = new WeakReference<>(listener);
        handler = new ZYHandlerImpl(listener);
        this.activityRef = new WeakReference<>(activity);
        showLoadingDialog(resId, setCancel);

    }

    /**
     * Used when the listener has already been collected: the message has what 3, arg1 -1, the step
     * in arg2, and an empty Step1Result as obj.
     */
    private void sendResult(int filed, Step1Result data) {
        if (handler != null) {
            Message message = new Message();
            message.what = 3;
            message.arg1 = -1;
            message.arg2 = filed;
            message.obj = data;
            handler.sendMessage(message);
        }
    }

    private synchronized void showLoadingDialog(@LayoutRes int layout, boolean cancel) {
        if (activityRef == null) {
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // A layout of -1 selects the default loading layout.
        if (layout == -1)
            layout = R.layout.default_dialog_loading;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.ZyDialogWindowsNoTitle);
        View rootView = LayoutInflater.from(activity).inflate(layout, null);


        // The same flag controls the back key and taps outside the dialog.
        builder.setCancelable(cancel);//点击其他区域么手机返回键隐藏Dialog；
        dialog = builder.create();

        dialog.setCanceledOnTouchOutside(cancel);
        //跟随activity生命周期管理
        ActivityDialogLifecycleImpl.getInstance().showDialog(activity, dialog);
        dialog.setContentView(rootView);


    }

    /**
     * Synchronized with showLoadingDialog, so a dismissal cannot run while the dialog is being
     * built; it does nothing when no dialog was made or it is no longer showing.
     */
    public synchronized void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void onResponse(String data) {
        ZYCallbackTowStepListener stepListener = listenerRef.get();
        Step1Result dataResult1 = new Step1Result();
        int result = -1;
        if (stepListener != null) {
            try {
                // A non-empty body that does not start with { is treated as encrypted and
                // decrypted first; JSON bodies pass through unchanged.
                if(!TextUtils.isEmpty(data) && !data.startsWith("{")) {
                    data = AESCipherUtils.decryptString(data,"YOUR_AES_KEY");
                }
                // An exception from decrypting or parsing is printed and leaves result at -1, so a
                // message is still posted below.
                result = stepListener.onLoadStep1InBackgroundThread(null, null, data, step, dataResult1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog is closed before the result is posted, so step 2 never runs behind it.
            dismissDialog();
            if (handler != null) {
                Message message = new Message();
                // what 1 marks a normal reply: arg1 carries step 1's return code, arg2 the step,
                // and obj whatever step 1 stored in the Step1Result.
                message.what = 1;
                message.arg1 = result;
                message.arg2 = step;
                message.obj = dataResult1;
                handler.sendMessage(message);
            } else {
                LogUtils.info("StepObjectCallBackImpl","onResponse:handler消失了 ");
            }

        } else {
            sendResult(step, dataResult1);

        }
    }
}
