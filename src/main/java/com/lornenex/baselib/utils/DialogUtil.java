package com.lornenex.baselib.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.lornenex.baselib.widget.common.CommonNoticeDialog;

public class DialogUtil {
    private CommonNoticeDialog dialog;

    public DialogUtil() {
    }

    /**
     * 显示提示dialog
     *
     * @param context   上下文
     * @param imgResId  图片ID
     * @param title     标题
     * @param content   内容
     * @param btnString 按钮文字
     * @return dialog
     */
    public CommonNoticeDialog showNotice(Activity context, @DrawableRes int imgResId,
                                         String title, String content, String btnString) {
        return showNoticeWithGravity(context, imgResId, title, content, btnString,
                Gravity.CENTER);
    }

    /**
     * 显示提示dialog
     *
     * @param context   上下文
     * @param imgResId  图片ID
     * @param title     标题
     * @param content   内容
     * @param btnString 按钮文字
     * @param gravity   内容gravity
     * @return dialog
     */
    public CommonNoticeDialog showNoticeWithGravity(Activity context, @DrawableRes int imgResId,
                                                    String title, String content,
                                                    String btnString, int gravity) {
        return showNoticeWithListener(context, imgResId, title, content, btnString,
                gravity, null, true, false);
    }

    /**
     * 显示提示dialog
     *
     * @param context         上下文
     * @param imgResId        图片ID
     * @param title           标题
     * @param content         内容
     * @param btnString       按钮文字
     * @param gravity         内容gravity
     * @param listener        监听器
     * @param canceledOnTouch 是否可以取消
     * @param canceledOnExit  是否点外可以取消
     */
    public CommonNoticeDialog showNoticeWithListener(Activity context, int imgResId,
                                                     String title, String content,
                                                     String btnString, int gravity,
                                                     View.OnClickListener listener,
                                                     boolean canceledOnTouch, boolean canceledOnExit) {
        return showNoticeWithButtons(context, imgResId, title, content,
                btnString, null, listener, null,
                gravity, canceledOnTouch, canceledOnExit);
    }

    /**
     * 显示提示dialog
     *
     * @param context         上下文
     * @param imgResId        图片ID
     * @param title           标题
     * @param content         内容
     * @param btnString       左侧按钮文字
     * @param btnString2      右侧按钮文字
     * @param leftListener    左侧按钮监听
     * @param rightListener   右侧按钮监听
     * @param gravity         内容gravity
     * @param canceledOnTouch 是否可以取消
     * @param canceledOnExit  是否点外可以取消
     */
    public CommonNoticeDialog showNoticeWithButtons(Activity context, int imgResId,
                                                    String title, String content,
                                                    String btnString, String btnString2,
                                                    View.OnClickListener leftListener,
                                                    View.OnClickListener rightListener,
                                                    int gravity, boolean canceledOnTouch,
                                                    boolean canceledOnExit) {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        dialog = new CommonNoticeDialog(context);
        dialog.setIconRes(imgResId);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setContentGravity(gravity);
        if (!TextUtils.isEmpty(btnString) && TextUtils.isEmpty(btnString2)) {
            dialog.showCenterButton(btnString, leftListener);
        } else if (!TextUtils.isEmpty(btnString2) && TextUtils.isEmpty(btnString)) {
            dialog.showCenterButton(btnString2, rightListener);
        } else if (!TextUtils.isEmpty(btnString2) && !TextUtils.isEmpty(btnString)) {
            dialog.setCancelText(btnString);
            dialog.setConfirmText(btnString2);
            dialog.showTwoButtons(leftListener, rightListener);
        }
        dialog.setCancelable(canceledOnTouch);
        dialog.setCanceledOnTouchOutside(canceledOnExit);
        dialog.show();
        return dialog;
    }
}
