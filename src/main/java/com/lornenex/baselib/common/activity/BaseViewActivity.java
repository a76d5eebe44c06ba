/*
 * Base activity that gives screens shared view helpers: a lazily created loading dialog, a status
 * layout for error and empty pages, one reusable notice dialog, keyboard helpers and toasts.
 * onCreate looks up the status layout once, and the show*Layout methods then pass status codes and
 * retry listeners into it. Most dialog helpers go through the ten-argument dialogShowRemind, and
 * each dialog helper replaces the shared dialog field, so only the latest notice dialog is
 * tracked. In subclasses whose package name contains module.coach, toast and toastCenter turn a
 * few specific messages into login or verification dialogs instead.
 */
package com.lornenex.baselib.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.baselib.R;
import com.lornenex.baselib.mvp.view.IBaseView;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.baselib.widget.common.CommonNoticeDialog;
import com.lornenex.baselib.widget.common.CommonProgressDialog;
import com.lornenex.baselib.widget.common.ThrowLayout;
import com.kongzue.dialog.v3.MessageDialog;

public abstract class BaseViewActivity extends BaseActivity implements IBaseView {

    public static final String VERSION_DATA = "VERSION_DATA";

    @Nullable
    protected ThrowLayout throwLayout;

    /**
     * Created on the first showProgress call and reused after that; hideProgress only dismisses
     * it.
     */
    private CommonProgressDialog loadingDialog;

    private void initThrowView() {
        if (throwLayout == null)
            throwLayout = (ThrowLayout) findViewById(R.id.throw_layout);
    }

    /**
     * A null throwLayout throws a NullPointerException here, which the catch turns into a short
     * toast, so the show*Layout calls do not crash on layouts without a status view.
     */
    private void setThrowLayout(int code, ThrowLayout.OnRetryListener retryListener) {
        try {
            throwLayout.setEmptyStatus(code);
            throwLayout.setRetryListener(retryListener);
        } catch (Exception e) {
            ToastUtils.showShort(activity, "未引入相关异常和loading布局");
        }
    }

    /**
     * 设置窗口透明度
     *
     * @param bshowNeedShimingackgroundAlpha 透明度
     */
    public void backgroundAlpha(float bshowNeedShimingackgroundAlpha) {

        // The attributes must be written back with setAttributes, because changing lp alone does
        // not update the window; for example 0.5f makes the window half transparent and 1f
        // restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bshowNeedShimingackgroundAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void baseFinish() {
        finish();
    }

    public void baseFinish(int result) {
        // The result code is set before finish so the caller's onActivityResult receives it.
        setResult(result);
        finish();
    }

    /**
     * 判断是否登录
     */
    public boolean checkLogin(int requestCode) {
        return false;
    }

    public boolean  checkLogin(){
        return false;
    }

    /**
     * Most recent notice dialog; every dialog helper closes the showing one and overwrites this
     * reference, and the click handlers below read it at click time, so they dismiss whichever
     * dialog is current.
     */
    public CommonNoticeDialog dialog;

    public void dialogShowMessage(String title, String content, String statusText) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The centre button gets a null listener, and both the back key and outside touches are
        // disabled.
        dialog = new CommonNoticeDialog(activity);
        dialog.setIconRes(-1);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setContentGravity(Gravity.CENTER);
        dialog.showCenterButton(statusText, null);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public CommonNoticeDialog dialogShowRemind(int iconRes, String title, String content, String leftText, String rightText, View.OnClickListener leftOnclick, View.OnClickListener rightOnclick, boolean hardwareBackDismiss) {
        // The one flag controls both back-key cancelling and outside-touch cancelling; content is
        // centred.
        return dialogShowRemind(iconRes, title, content, leftText, rightText, leftOnclick, rightOnclick, Gravity.CENTER, hardwareBackDismiss, hardwareBackDismiss);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    public void hideExpectionPages() {
        if (throwLayout != null)
            throwLayout.resetStatus();
    }

    @Override
    public void hideProgress() {
        // Posted to the UI thread, so it can be called from worker threads. It skips the dismiss
        // once the activity is destroyed, and any exception from dismiss is only
        // logged.
        runOnUiThread(() -> {
            try {
                if (loadingDialog != null && loadingDialog.isShowing() && !isDestroyed()) {
                    loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void hideShowKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggles only when isActive reports an active input view.
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT, 2);
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideSoftKeyboard() {
        // Skips the call when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN, and
        // also when no view has focus, because hiding needs the focused view's window token.
        if (getWindow().getAttributes().softInputMode
                != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isDestroy(Activity mActivity) {
        // True for a null, finishing or destroyed activity; showProgress uses it to avoid showing
        // a dialog on a window that is going away.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initThrowView searches the content view, so it finds throw_layout only if a layout is
        // already set at this point; otherwise throwLayout stays null.
        initThrowView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the back key and consumes the event; other keys go to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            baseFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showKeyBoard(View view) {
        // inputMethodManager is inherited state; when it is null, the method returns before
        // changing focus.
        if (inputMethodManager == null)
            return;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Focus is moved first so that the keyboard toggled next targets this view.
        view.requestFocus();
        toggleSoftInput();
    }

    public void showMessageDialog(String msg) {
        MessageDialog.show((AppCompatActivity) activity, "提示", msg);
    }

    public void showNeedLo() {
        // A non-cancelable two-button dialog: the left button opens the system location settings
        // with request code 1, so the result comes back through onActivityResult with that code,
        // and the right button has no listener.
        dialogShowRemind(-1, "提示", "您的定位服务未开启, 开启定位服务才可以使用定位功能", "开启", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启定位相关
                Intent localIntent3 = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(localIntent3, 1);
            }
        }, null, Gravity.CENTER, false, false);
    }

    @Override
    public void showNetErrorLayout(ThrowLayout.OnRetryListener retryListener) {
        // The status code is passed to ThrowLayout unchanged; the 1004 and 1005 calls below take
        // the same path.
        setThrowLayout(1003, retryListener);
    }

    @Override
    public void showNullMessageLayout(ThrowLayout.OnRetryListener retryListener) {
        setThrowLayout(1004, retryListener);
    }

    @Override
    public void showProgress() {
        runOnUiThread(() -> {
            // Returns early when the dialog is already visible, so repeated calls do not stack
            // dialogs.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = CommonProgressDialog.create(activity, "");
                loadingDialog.setCancelable(true);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            // Showing is skipped once the activity is finishing or destroyed, but the dialog is
            // still created in that case.
            if (activity != null && !isDestroy(activity)) {
                loadingDialog.show();
            }
        });
    }

    public void showSysErrLayout(String msg, ThrowLayout.OnRetryListener retryListener) {
        setThrowLayout(1005, retryListener);
    }

    public void showTishi(String content, String leftText, String rightText, View.OnClickListener leftClick, View.OnClickListener rightClick) {
        // Uses the seven-argument overload, so this dialog can be cancelled by the back key or an
        // outside touch.
        dialogShowRemind(-1, "提示", content, leftText, rightText, leftClick, rightClick);
    }

    /**
     * 去实名认证的弹框
     *
     * @param msg
     */
    public void dialogShowNeedShiming(String msg) {
        // msg becomes the title and the content is empty; the back key and outside touches are
        // disabled, so the user has to pick a button. The left button calls the toRenzheng hook
        // before dismissing, and the right one finishes this activity.
        dialogShowRemind(-1, msg, "", "去认证", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toRenzheng();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }, false);
    }

    /**
     * 去认证,定制dialog点击事件子类实现
     */
    public void toRenzheng() {

    }

    /**
     * 去登录的弹框
     */
    public void dialogShowNeedLogin() {
        // A cancelable dialog; the left button navigates through ARouter to the /app/LogInActivity
        // route and then dismisses, and the right one only dismisses.
        dialogShowRemind(-1, "还未登录,请先登录", "", "去登录", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/app/LogInActivity").navigation();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 不带图片的提示弹框
     *
     * @param leftText
     * @param rightText
     * @param content
     * @param leftClick
     * @param rightClick
     */
    public void dialogShowNoImg(String leftText, String rightText, String content, View.OnClickListener leftClick, View.OnClickListener rightClick) {
        // Each listener is wrapped so that a click also dismisses the shared dialog; both
        // listeners must be non-null because they are called directly.
        dialogShowRemind(-1, "", content, leftText, rightText,
                view -> {
                    leftClick.onClick(view);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }, view -> {
                    rightClick.onClick(view);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * 网络不佳
     *
     * @param retryListener
     * @param rightListener
     */
    public void dialogShowNetError(View.OnClickListener retryListener, View.OnClickListener rightListener) {
        // The listeners are passed as they are, without the dismiss wrapper that dialogShowNoImg
        // adds.
        dialogShowRemind(R.mipmap.icon_common_wifi_dialog, "", getString(R.string.common_neterror_exc), getString(R.string.common_dialog_error_retry), getString(R.string.common_back),
                retryListener,
                rightListener);
    }

    /**
     * 系统异常
     *
     * @param msg
     * @param retryListener
     * @param rightListener
     */
    public void dialogShowSystemError(String msg, View.OnClickListener retryListener, View.OnClickListener rightListener) {
        dialogShowRemind(R.mipmap.icon_common_wifi_dialog, "", getString(R.string.common_syserror_exc), getString(R.string.common_dialog_error_retry), getString(R.string.common_back),
                retryListener,
                rightListener);

    }


    public CommonNoticeDialog dialogShowRemind(int iconRes, String title, String content, String leftText, String rightText, View.OnClickListener leftOnclick, View.OnClickListener rightOnclick) {
        return dialogShowRemind(iconRes, title, content, leftText, rightText, leftOnclick, rightOnclick, Gravity.CENTER, true, true);
    }

    public CommonNoticeDialog dialogShowRemind(int iconRes, String title, String content, String leftText, String rightText, View.OnClickListener leftOnclick, View.OnClickListener rightOnclick, int cententGravity, boolean cancelable, boolean canceledOnTouchOutside) {
        // A previous dialog that is still showing is cancelled before the field is overwritten, so
        // only one notice dialog stays on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        dialog = new CommonNoticeDialog(activity);
        dialog.setIconRes(iconRes);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setContentGravity(cententGravity);
        // 只有一个按钮文字时显示居中单按钮,两个都有时显示双按钮
        if (!TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText)) {
            dialog.showCenterButton(leftText, leftOnclick);
        } else if (!TextUtils.isEmpty(rightText) && TextUtils.isEmpty(leftText)) {
            dialog.showCenterButton(rightText, rightOnclick);
        } else if (!TextUtils.isEmpty(rightText) && !TextUtils.isEmpty(leftText)) {
            // With both texts, leftText fills the confirm slot and rightText the cancel slot, and
            // showTwoButtons receives the listeners right first; for example, showTishi(c, "Yes",
            // "No", a, b) sets confirm "Yes" and cancel "No", then calls showTwoButtons(b, a).
            // When both texts are empty, no button is set up.
            dialog.setConfirmText(leftText);
            dialog.setCancelText(rightText);
            dialog.showTwoButtons(rightOnclick, leftOnclick);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        dialog.show();
        // This is the same object now held in dialog, returned so callers can adjust or dismiss
        // it.
        return dialog;
    }



    public void toast(int resId) {
        toast(getString(resId));
    }

    @Override
    public void dialogShowMessage(int iconRes, String title, String content, String leftText) {
        dialogShowMessage(iconRes, title, content, leftText, Gravity.CENTER);
    }

    public void dialogShowMessage(int iconRes, String title, String content, String leftText, int gravity) {
        // Defaults: no click listener, the back key cancels, and outside touches do not.
        dialogShowMessage(iconRes, title, content, leftText, gravity, null, true, false);
    }

    @Override
    public void dialogShowMessage(int iconRes, String title, String content, String leftText, int gravity, View.OnClickListener leftClick, boolean cancelable, boolean canceledOnTouchOutside) {
        // rightText is null, so dialogShowRemind shows a single centred left button whenever
        // leftText is non-empty.
        dialogShowRemind(iconRes, title, content, leftText, null, leftClick, null, gravity, cancelable, canceledOnTouchOutside);
    }

    @Override
    public void toast(CharSequence msg) {
        // The package of the runtime subclass decides whether messages are intercepted. Matching
        // uses String equality, so only a String msg with exactly one of these texts is redirected
        // to a dialog; anything else becomes a short toast.
        if (this.getClass().getPackage().getName().contains("module.coach") && msg != null) { //教练端界面,process的login,对应上处理
            if (msg.equals("请先登录") || msg.equals("请先登录后点赞")) {
                dialogShowNeedLogin();
                return;
            } else if ("请先实名认证后添加经历".equals(msg)) {
                dialogShowNeedShiming(msg.toString());
                return;
            }
        }
        ToastUtils.showShort(activity, msg);
    }

    public void toastCenter(CharSequence msg) {
        // Intercepts the same messages as toast; other messages become a Toast centred with zero x
        // and y offsets.
        if (this.getClass().getPackage().getName().contains("module.coach") && msg != null) { //教练端界面,process的login,对应上处理
            if (msg.equals("请先登录") || msg.equals("请先登录后点赞")) {
                dialogShowNeedLogin();
                return;
            } else if ("请先实名认证后添加经历".equals(msg)) {
                dialogShowNeedShiming(msg.toString());
                return;
            }
        }
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 长时间显示的toast
     *
     * @param msg
     */
    public void toastLong(CharSequence msg) {
        ToastUtils.showLong(activity, msg);
    }

    public void toastLong(int resId) {
        toastLong(getString(resId));
    }

    /**
     * 切换虚拟键盘的状态
     */
    public void toggleSoftInput() {

        // inputMethodManager comes from the superclass and must be non-null here, since this
        // method does not check it the way showKeyBoard does.
        inputMethodManager.toggleSoftInput(0, 2);
    }


}
