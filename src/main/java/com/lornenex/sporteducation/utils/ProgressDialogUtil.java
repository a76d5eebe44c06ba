/*
 * Builds and shows a non-cancelable progress dialog for an activity. initDialog must run first,
 * since showDialog and setCancelListener use the builder it creates. Each showDialog call creates
 * a new dialog from the builder, so setCancelListener only affects dialogs shown after it.
 */
package com.lornenex.sporteducation.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lornenex.baselib.utils.ActivityDialogLifecycleImpl;
import com.lornenex.sporteducation.R;

public class ProgressDialogUtil {
    private AlertDialog.Builder dialogBuilder;
    private View dialogView;
    Activity activity;

    public ProgressDialogUtil(Activity activity) {
        this.activity = activity;

    }


    public void initDialog() {

        dialogBuilder = new AlertDialog.Builder(activity);
        dialogView = View.inflate(activity, R.layout.progress_dialog, null);
        TextView textView = (TextView) dialogView.findViewById(R.id.textView);
        // The label text is fixed here, in Chinese: "Submitting, please wait!"
        textView.setText("正在提交，请稍后!");
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);

    }

    public void showDialog(){
        // Showing goes through ActivityDialogLifecycleImpl with the owning activity instead of
        // calling show() directly.
        ActivityDialogLifecycleImpl.getInstance().showDialog(activity,dialogBuilder.create());
    }
    public void setCancelListener() {

        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();

            }
        });
    }
}
