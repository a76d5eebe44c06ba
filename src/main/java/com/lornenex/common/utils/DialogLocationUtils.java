/*
 * Places a DialogFragment's window as a full-width strip directly below an anchor view, turning
 * the anchor's screen position into a top-gravity window offset. It must run once the dialog
 * exists and the anchor has been laid out, since it reads the dialog window and the view's height.
 */
package com.lornenex.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * 弹窗位置设置工具类
 */
public class DialogLocationUtils {

    public static void showLocationBottom(DialogFragment baseDialogFragment, View view, Context context) {
        Window window = baseDialogFragment.getDialog().getWindow();
        WindowManager.LayoutParams params = null;
        if (window != null) params = window.getAttributes();
        int statusBarHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
        int[] location = new int[2];
        view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        view.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
        params.x = 0;
        // y is the anchor's bottom edge on screen minus the system status bar height. An anchor at
        // screen y 300 that is 100 tall, with a 60-pixel bar, gives 340.
        params.y = location[1] + view.getHeight() - statusBarHeight;
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (window != null) {
            window.setAttributes(params);
        }
    }
}
