/*
 * Turns one broadcast action into an on-screen notice. When the action matches, the
 * ACTION_TYPE_SERVICE extra becomes the message of a non-cancelable dialog, its window is raised
 * to system-alert type, and ActivityDialogLifecycleImpl shows it. Any other action is only logged.
 */
package com.lornenex.sporteducation.receiver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

import com.lornenex.baselib.utils.ActivityDialogLifecycleImpl;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ToastUtils;

/**
 * 来接收Service的消息
 */
public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.error("MyBroadcastReceiver", "onReceiver:"+action);

        try {
            // The action is compared against the literal string shown, not a constant. Any other
            // action falls through, and only the log line above runs.
            if ("MyIntentService.ACTION_TYPE_SERVICE".equals(action)) {
                LogUtils.error("MyBroadcastReceiver", "tttt 消息："+ intent.getStringExtra("ACTION_TYPE_SERVICE"));

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage(intent.getStringExtra("ACTION_TYPE_SERVICE"));
                builder.setCancelable(false);
                // A null listener leaves the button only to dismiss the dialog, which is the only
                // way out because cancelling is turned off.
                builder.setPositiveButton("确定", null);
                Dialog dialog = builder.create();
                Window window = dialog.getWindow();
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);//设置为系统级别的窗口,这样就会显示在任何页面
                //保持dialog生命周期
                ActivityDialogLifecycleImpl.getInstance().showDialog(context, dialog);
            }
        }catch (Exception exception){
            // If building or showing the dialog throws, the same extra text is shown as a short
            // toast instead, so the message still reaches the user.
            ToastUtils.showShort(context,intent.getStringExtra("ACTION_TYPE_SERVICE"));
            exception.printStackTrace();
        }
    }
}
