/*
 * Gives a pager-based view the IBaseView operations a presenter calls: toasts, a progress dialog,
 * notice and confirm dialogs, closing the host activity, soft-keyboard control and window dimming.
 * Every operation goes through the activity held by the Basepager parent, which getActivity
 * returns. Two fields carry state across calls. loadingDialog is built once and reused by
 * showProgress and hideProgress. dialog tracks a single notice dialog, because each new one first
 * dismisses or cancels the previous one if it is showing. Most dialogShowMessage and
 * dialogShowRemind overloads funnel into the ten-argument dialogShowRemind, which picks the button
 * layout.
 */
package com.lornenex.sporteducation.jigou_list.jigou.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.lornenex.baselib.mvp.view.IBaseView;
import com.lornenex.baselib.utils.BaseExtensionsKt;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.baselib.widget.common.CommonNoticeDialog;
import com.lornenex.baselib.widget.common.CommonProgressDialog;
import com.lornenex.baselib.widget.common.ThrowLayout;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.pager.Basepager;

public class BasePagerView  extends Basepager implements IBaseView {


    /** 加载动画 */
    protected Dialog loadingDialog;
    /** 对话框 */
    protected CommonNoticeDialog dialog;

    /**
     * Fetched once from the activity in the constructor and shared by toggleSoftInput and
     * hideSoftKeyboard.
     */
    protected InputMethodManager inputMethodManager;

    public BasePagerView(Activity activity) {
        super(activity);
        inputMethodManager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 登录验证
     */
    public boolean checkLogin() {
        return false;
    }

    public boolean checkLogin(int would_age) {
        return false;
    }

    /**
     * 显示Toast
     */
    @Override
    public void toast(CharSequence msg) {
        ToastUtils.showShort(activity, msg);
    }

    public void toast(int resId) {
        // Resolves the resource through the activity so the CharSequence overload does the
        // showing. An unknown id fails inside getString before any toast appears.
        toast(activity.getResources().getString(resId));
    }

    public void toastLong(int resId) {
        toastLong(activity.getResources().getString(resId));
    }

    public void toastLong(CharSequence msg) {
        ToastUtils.showLong(activity, msg);
    }

    /**
     * 隐藏所有的动态页面
     */
    public void hideExpectionPages() {

    }



    /**
     * activity结束
     */
    @Override
    public void baseFinish() {
        getActivity().finish();
    }

    /**
     * activity结束
     */
    public void baseFinish(int bind_result) {
        // The result code is set before finish so that it is delivered to the activity that
        // started this one.
        getActivity().setResult(bind_result);
        getActivity().finish();
    }

    /**
     * 显示进度
     */
    @Override
    public void showProgress() {
        getActivity().runOnUiThread(new Runnable() {//必须在主线程中执行UI方面的操作

            @Override
            public void run() {
                // Returning early keeps a second call from re-showing a dialog that is already on
                // screen.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    return;
                }
                // Built only on first use. It can be cancelled with the back key but not by
                // touching outside, and these settings persist for later shows.
                if (loadingDialog == null) {
                    loadingDialog = CommonProgressDialog.create(getActivity(), "");
                    loadingDialog.setCancelable(true);
                    loadingDialog.setCanceledOnTouchOutside(false);
                }
                loadingDialog.show();
            }
        });
    }

    /**
     * 隐藏进度
     */
    @Override
    public void hideProgress() {
        getActivity().runOnUiThread(new Runnable() {//必须在主线程中执行UI方面的操作

            @Override
            public void run() {
                // Returns without dismissing when BaseExtensionsKt.isActivityInvalid reports true
                // for the activity, so no dismiss is attempted in that state.
                if (BaseExtensionsKt.isActivityInvalid(activity, activity)) return;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取activity
     */
    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * 显示网络异常界面
     */
    @Override
    public void showNetErrorLayout(ThrowLayout.OnRetryListener onRetryListener) {

    }

    /**
     * 显示系统异常界面
     */
    public void showSysErrLayout(String msg, ThrowLayout.OnRetryListener onRetryListener) {

    }

    /**
     * 空界面
     */
    @Override
    public void showNullMessageLayout(ThrowLayout.OnRetryListener onRetryListener) {

    }


    /**
     * 显示查看消息对话框(默认取消关闭对话框)
     *
     * @param title      消息标题(没有不传)
     * @param msg        消息内容
     * @param btnConfirm 确认按钮名称
     */
    public void dialogShowMessage(String title, String msg, String btnConfirm) {
        // The visible dialog is closed before the field is overwritten, so no older dialog stays
        // on screen untracked.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CommonNoticeDialog(getActivity());
        // Uses -1 as the icon resource and a null listener on the single centered button. Back key
        // and outside touch are both disabled.
        dialog.setIconRes(-1);
        dialog.setTitle(title);
        dialog.setContent(msg);
        dialog.setContentGravity(Gravity.CENTER);
        dialog.showCenterButton(btnConfirm, null);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 显示查看消息对话框
     *
     * @param iconRes     图标
     * @param title       消息标题(没有不传)
     * @param msg         消息内容
     * @param btnConfirm  确认按钮名称
     * @param gravity     内容gravity
     * @param onClick     确认按钮监听
     * @param cancelAble  是否可取消
     * @param outsideCanc 是否点击窗口外部消失
     */
    @Override
    public void dialogShowMessage(int iconRes, String title, String msg, String btnConfirm, int gravity, View.OnClickListener onClick, boolean cancelAble, boolean outsideCanc) {
        // Passes null as the cancel label, so dialogShowRemind takes its single-centered-confirm
        // branch whenever btnConfirm is non-empty.
        dialogShowRemind(iconRes, title, msg, btnConfirm, null, onClick, null, gravity, cancelAble, outsideCanc);
    }

    /**
     * 显示查看消息对话框(默认取消关闭对话框)
     *
     * @param iconRes    图标
     * @param title      消息标题(没有不传)
     * @param msg        消息内容
     * @param btnConfirm 确认按钮名称
     * @param gravity    内容gravity
     */
    public void dialogShowMessage(int iconRes, String title, String msg, String btnConfirm, int gravity) {
        // Defaults are no click listener, cancelable with the back key, and no dismissal on
        // outside touch.
        dialogShowMessage(iconRes, title, msg, btnConfirm, gravity, null, true, false);
    }

    /**
     * 显示查看消息对话框(固定居中/不可点击窗口外部取消)
     *
     * @param iconRes    图标
     * @param title      消息标题(没有不传)
     * @param msg        消息内容
     * @param btnConfirm 确认按钮名称
     */
    @Override
    public void dialogShowMessage(int iconRes, String title, String msg, String btnConfirm) {
        // CENTER_HORIZONTAL | CENTER_VERTICAL is the same value as Gravity.CENTER.
        dialogShowMessage(iconRes, title, msg, btnConfirm, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    /**
     * 显示确认对话框
     *
     * @param title             消息标题
     * @param msg               消息内容
     * @param btnConfirm        确认按钮名称
     * @param btnCancel         取消按钮名称
     * @param onClickConfirmEvt 确认按钮监听
     * @return 对话框实例
     */
    public CommonNoticeDialog dialogShowRemind(int iconRes, String title, String msg, String btnConfirm, String btnCancel, View.OnClickListener onClickConfirmEvt, View.OnClickListener onClickCancelEvt) {
        // Applies the same defaults: centered content, back-key cancel allowed, outside touch
        // ignored.
        return dialogShowRemind(iconRes, title, msg, btnConfirm, btnCancel, onClickConfirmEvt, onClickCancelEvt, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, true, false);
    }

    /**
     * 显示确认对话框
     *
     * @param iconRes           图片ID
     * @param title             消息标题(没有不传)
     * @param msg               消息内容
     * @param btnConfirm        确认按钮名称
     * @param btnCancel         取消按钮名称
     * @param onClickConfirmEvt 确认按钮监听
     * @param gravity           内容gravity
     * @param outsideCanc       是否点击窗口外部消失
     * @param onClickCancelEvt  取消按钮监听
     * @return 对话框实例
     */
    public CommonNoticeDialog dialogShowRemind(int iconRes, String title, String msg, String btnConfirm, String btnCancel, View.OnClickListener onClickConfirmEvt, View.OnClickListener onClickCancelEvt, int gravity, boolean cancelAble, boolean outsideCanc) {
        // The previous dialog is cancelled rather than dismissed before the replacement is built.
        // For a Dialog, cancel also notifies any cancel listener.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        dialog = new CommonNoticeDialog(getActivity());
        dialog.setIconRes(iconRes);
        dialog.setTitle(title);
        dialog.setContent(msg);
        dialog.setContentGravity(gravity);
        // The layout depends on which labels are non-empty. Confirm only gives one centered
        // confirm button, and cancel only gives one centered cancel button. Both give two buttons,
        // with the cancel listener passed first and the confirm listener second. Example: "OK"
        // with a null cancel label shows a single centered "OK". When both are empty, no button
        // method is called here.
        if (!TextUtils.isEmpty(btnConfirm) && TextUtils.isEmpty(btnCancel)) {//中间显示按钮
            dialog.showCenterButton(btnConfirm, onClickConfirmEvt);
        } else if (!TextUtils.isEmpty(btnCancel) && TextUtils.isEmpty(btnConfirm)) {//中间显示按钮
            dialog.showCenterButton(btnCancel, onClickCancelEvt);
        } else if (!TextUtils.isEmpty(btnCancel) && !TextUtils.isEmpty(btnConfirm)) {
            dialog.setConfirmText(btnConfirm);
            dialog.setCancelText(btnCancel);
            dialog.showTwoButtons(onClickCancelEvt, onClickConfirmEvt);
        }
        // The cancel flags are applied after the buttons and just before show. The returned
        // instance is the same object now stored in dialog.
        dialog.setCancelable(cancelAble);
        dialog.setCanceledOnTouchOutside(outsideCanc);
        dialog.show();
        return dialog;
    }



    /**
     * 显示网络异常
     *
     * @param confirmEvt 重试点击
     */
    public void dialogShowNetError(View.OnClickListener confirmEvt, View.OnClickListener cancelEvt) {
        // Uses an empty title, retry as the confirm label and back as the cancel label. With both
        // labels non-empty this reaches the two-button branch.
        dialogShowRemind(R.mipmap.icon_common_wifi_dialog, "", activity.getResources().getString(R.string.common_neterror_exc), activity.getResources().getString(R.string.common_dialog_error_retry), activity.getResources().getString(R.string.common_back), confirmEvt, cancelEvt);
    }

    /**
     * 显示系统异常
     */
    public void dialogShowSystemError(String msg, View.OnClickListener confirmEvt, View.OnClickListener cancelEvt) {
        // The message comes from a fixed string resource and the title is empty, with the same
        // retry and back buttons as the network prompt.
        dialogShowRemind(R.mipmap.icon_common_wifi_dialog, "", activity.getResources().getString(R.string.common_syserror_exc), activity.getResources().getString(R.string.common_dialog_error_retry), activity.getResources().getString(R.string.common_back), confirmEvt, cancelEvt);

    }

    /**
     * 输入法切换
     */
    public void toggleSoftInput() {
        // Passes no show flags. HIDE_NOT_ALWAYS lets the hide half leave a keyboard alone if it
        // was opened with SHOW_FORCED.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftKeyboard() {
        // Acts only when the window's soft input mode is not exactly SOFT_INPUT_STATE_HIDDEN and
        // some view holds focus, because hideSoftInputFromWindow needs that view's window token.
        // The check is plain equality, so a mode that also carries adjust bits counts as not
        // hidden.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                /**
                 * 隐藏输入法
                 */
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 设置背景透明度
     */
    public void backgroundAlpha(float f) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // lp.alpha is window opacity, where 1.0 is opaque and 0.5 is half transparent. At 0 or
        // below, or at 1.0 or above, the dim-behind flag is cleared instead of set.
        if (f <= 0.0f || f >= 1.0f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        lp.alpha = f;
        // setAttributes pushes the changed alpha and the dim flag change to the window. Editing lp
        // alone does not update what is displayed.
        window.setAttributes(lp);
    }

}
