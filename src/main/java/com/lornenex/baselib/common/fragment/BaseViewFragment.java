/*
 * Base fragment that implements the IBaseView callbacks. It provides a reusable loading dialog,
 * toasts, notice dialogs, soft-keyboard helpers and an optional ThrowLayout for error or empty
 * states. onCreateView lets BaseFragment inflate rootView and then looks for the ThrowLayout
 * inside it. The dialog fields are shared by the show methods and dismissed in onDestroy.
 */
package com.lornenex.baselib.common.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.lornenex.baselib.R;
import com.lornenex.baselib.mvp.view.IBaseView;
import com.lornenex.baselib.utils.ToastUtils;
import com.lornenex.baselib.widget.common.CommonNoticeDialog;
import com.lornenex.baselib.widget.common.CommonProgressDialog;
import com.lornenex.baselib.widget.common.ThrowLayout;

public abstract class BaseViewFragment extends BaseFragment implements IBaseView {

    @Nullable
    protected ThrowLayout throwLayout;

    protected Dialog loadingDialog;
    /**
     * Holds the latest notice dialog; each new one replaces it after the one still showing is
     * closed.
     */
    CommonNoticeDialog dialog;

    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Must follow super, since rootView is only set by BaseFragment.onCreateView.
        initThrowView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }


    protected void showKeyBoard(View view) {
        if (inputMethodManager == null) return;
        // showSoftInput acts on the view that has input focus, so focus is requested first.
        view.requestFocus();
        inputMethodManager.showSoftInput(view, 0);
    }


    public void toggleSoftInput() {
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void hideSoftKeyboard() {
        // Returns early when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN, or
        // when no view has focus, since the window token comes from the focused view.
        if (getActivity().getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            return;
        }
        if (getActivity().getCurrentFocus() == null) return;
        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public boolean checkLogin() {
        return false;
    }

    public boolean checkLogin(int requestCode) {
        return false;
    }

    /**
     * 背景透明低的设置
     *
     * @param bg
     */
    public void backgroundAlpha(float bg) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: 0.5 adds FLAG_DIM_BEHIND and sets the window alpha to 0.5; 0 or a negative
        // value clears the dim flag.
        if (bg <= 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//不实现背景虚化
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        lp.alpha = bg;//透明度取值为0~1，完全不透明为1，完全透明为0
        window.setAttributes(lp);
    }

    @Override
    public void showProgress() {
        // Posted to the UI thread so callers on any thread can use it. The dialog is created once
        // and reused. Back can cancel it, but a touch outside cannot. Failures while showing are
        // only printed.
        activity.runOnUiThread(() -> {
            Dialog d = loadingDialog;
            if (d != null && d.isShowing()) {
                return;
            }
            try {
                if (loadingDialog == null) {
                    loadingDialog = CommonProgressDialog.create(activity, "");
                    loadingDialog.setCancelable(true);
                    loadingDialog.setCanceledOnTouchOutside(false);
                }
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void hideProgress() {
        // Also posted to the UI thread; a missing or already hidden dialog returns at once, so
        // repeated calls are harmless.
        activity.runOnUiThread(() -> {
            Dialog d = loadingDialog;
            if (d == null || !d.isShowing()) {
                return;
            }
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void toast(CharSequence text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void toast(int id) {
        toast(getString(id));
    }

    public void toastLong(int id) {
        toastLong(getString(id));
    }

    public void toastLong(CharSequence text) {
        ToastUtils.showLong(getActivity(), text);
    }

    public void dialogShowMessage(String title, String place, String confirm) {
        // Closes the previous notice, then builds a fresh one with icon resource -1, one centered
        // confirm button without a listener, and cancellation disabled.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialog = new CommonNoticeDialog(getActivity());
        dialog.setIconRes(-1);
        dialog.setTitle(title);
        dialog.setContent(place);
        dialog.setContentGravity(Gravity.CENTER);
        dialog.showCenterButton(confirm, null);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void baseFinish() {
        getActivity().finish();
    }

    public void baseFinish(int value) {
        getActivity().setResult(value);
        getActivity().finish();
    }


    /**
     * The three layout methods differ only in the status code they pass to setThrowLayout along
     * with the retry listener.
     */
    public void showSysErrLayout(String message, ThrowLayout.OnRetryListener retryListener) {
        setThrowLayout(1005, retryListener);
    }

    @Override
    public void showNetErrorLayout( ThrowLayout.OnRetryListener listener) {
        setThrowLayout(1003, listener);
    }

    @Override
    public void showNullMessageLayout(ThrowLayout.OnRetryListener retryListener) {
        setThrowLayout(1004, retryListener);
    }


    public void hideExpectionPages() {
        // Returns the ThrowLayout to its normal state; without one nothing happens.
        if (throwLayout != null)
            throwLayout.resetStatus();
    }

    @Override
    public void dialogShowMessage(int drawableRes, String title, String place, String confirm) {
        // The overload chain fills in defaults: centered content, then no click listener,
        // cancelable by back but not by outside touch, and finally dialogShowRemind with no cancel
        // button.
        dialogShowMessage(drawableRes, title, place, confirm, Gravity.CENTER);
    }

    public void dialogShowMessage(int drawableRes, String title, String place, String confirm, int gravity) {
        dialogShowMessage(drawableRes, title, place, confirm, gravity, null, true, false);
    }

    @Override
    public void dialogShowMessage(int drawableRes, String title, String place, String confirm, int gravity, View.OnClickListener clickListener, boolean cancelable, boolean canceledOnTouchOutside) {
        dialogShowRemind(drawableRes, title, place, confirm, null, clickListener, null, gravity, cancelable, canceledOnTouchOutside);
    }


    public CommonNoticeDialog dialogShowRemind(int drawableRes, String title, String content, String confirm, String cancel,
                                               final View.OnClickListener confirmClickListener, View.OnClickListener cancelListener) {
        return dialogShowRemind(drawableRes, title, content, confirm, cancel, confirmClickListener, cancelListener, Gravity.CENTER, true, false);
    }

    /**
     * The buttons follow which texts are non-empty. Example: confirm "OK" with cancel null gives
     * one centered OK button wired to the confirm listener. Both non-empty give two buttons, with
     * the cancel listener passed first. Both empty leave the dialog without buttons from this
     * method.
     */
    public CommonNoticeDialog dialogShowRemind(int drawableRes, String title, String content, String confirm, String cancel,
                                               final View.OnClickListener confirmClickListener, View.OnClickListener cancelListener, int gravity,
                                               boolean cancelAble, boolean outSideTouchAble) {
        Dialog d = dialog;
        if (d != null && d.isShowing()) {
            // cancel, unlike dismiss, also fires any cancel listener the old dialog has.
            dialog.cancel();
        }
        dialog = new CommonNoticeDialog(getActivity());
        dialog.setIconRes(drawableRes);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setContentGravity(gravity);

        if (!TextUtils.isEmpty(confirm) && TextUtils.isEmpty(cancel)) {
            dialog.showCenterButton(confirm, confirmClickListener);
        } else if (!TextUtils.isEmpty(cancel) && TextUtils.isEmpty(confirm)) {
            dialog.showCenterButton(cancel, cancelListener);
        } else if (!TextUtils.isEmpty(cancel) && !TextUtils.isEmpty(confirm)) {
            dialog.setConfirmText(confirm);
            dialog.setCancelText(cancel);
            dialog.showTwoButtons(cancelListener, confirmClickListener);
        }
        dialog.setCancelable(cancelAble);
        dialog.setCanceledOnTouchOutside(outSideTouchAble);
        dialog.show();
        return dialog;
    }

    public void dialogShowNetError(View.OnClickListener confirmClickListener, View.OnClickListener cancelListener){

        // Both error dialogs use the same icon, an empty title, a retry confirm button and a back
        // cancel button; only the content string differs.
        dialogShowRemind(R.mipmap.icon_common_wifi_dialog,"", getString(R.string.common_neterror_exc),
                getString(R.string.common_dialog_error_retry), getString(R.string.common_back), confirmClickListener, cancelListener);

    }

    public void dialogShowSystemError(String code,View.OnClickListener confirmClickListener, View.OnClickListener cancelListener){

        dialogShowRemind(R.mipmap.icon_common_wifi_dialog, "", getString(R.string.common_syserror_exc),
                getString(R.string.common_dialog_error_retry), getString(R.string.common_back), confirmClickListener, cancelListener);

    }
    private void initThrowView() {
        if (throwLayout == null) {
            // Looked up only once; later calls keep the view already found.
            throwLayout = rootView.findViewById(R.id.throw_layout);
        }
    }

    private void setThrowLayout(int status, ThrowLayout.OnRetryListener listener) {
        try {
            // throwLayout is null when the layout lacks throw_layout; the resulting exception is
            // caught, printed and reported with a short toast instead of crashing.
            throwLayout.setEmptyStatus(status);
            throwLayout.setRetryListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(getActivity(), "未引入相关异常和loading布局");
        }
    }
}
