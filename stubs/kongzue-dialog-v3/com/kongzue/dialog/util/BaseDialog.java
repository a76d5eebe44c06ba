// Stand-in for Kongzue Dialog v3 (com.kongzue.dialog.v3, not served): only the members this app calls.
package com.kongzue.dialog.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.interfaces.OnShowListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Common part of the v3 dialogs: an AppCompatDialog over the given activity, built from the view
 * the subclass makes, shown and dismissed on the main thread, with dismiss / show / back listeners.
 */
public abstract class BaseDialog {
    public enum ALIGN {
        DEFAULT, TOP, BOTTOM, LEFT, RIGHT
    }

    private static final List<BaseDialog> shownDialogs = new ArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected WeakReference<AppCompatActivity> context;
    protected AppCompatDialog dialog;
    public boolean isShow;
    protected boolean cancelable = DialogSettings.cancelable;
    protected DialogSettings.STYLE style = DialogSettings.style;
    protected ALIGN align = ALIGN.DEFAULT;
    protected boolean fullScreen = false;
    protected boolean dimBehind = true;
    protected OnDismissListener onDismissListener;
    protected OnShowListener onShowListener;
    protected OnBackClickListener onBackClickListener;

    protected BaseDialog(AppCompatActivity activity) {
        this.context = new WeakReference<>(activity);
    }

    /** The dialog's content, made when it is shown. */
    protected abstract View buildView(Context context);

    public boolean getCancelable() {
        return cancelable;
    }

    public BaseDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return this;
    }

    public AppCompatActivity getContext() {
        return context == null ? null : context.get();
    }

    protected static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    public void showDialog() {
        runOnMain(this::showNow);
    }

    private void showNow() {
        AppCompatActivity activity = getContext();
        if (activity == null || activity.isFinishing() || isShow) {
            return;
        }
        dialog = new AppCompatDialog(activity);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildView(activity));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onBackClickListener != null) {
                if (onBackClickListener.onBackClick()) {
                    return true;
                }
                if (cancelable) {
                    doDismiss();
                }
                return true;
            }
            return false;
        });
        dialog.setOnDismissListener(d -> {
            isShow = false;
            shownDialogs.remove(this);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        applyWindow();
        isShow = true;
        shownDialogs.add(this);
        dialog.show();
        if (onShowListener != null) {
            onShowListener.onShow(this);
        }
    }

    /** Lays the window out by the full-screen, align and dim settings; again when one changes after showing. */
    protected void applyWindow() {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            if (fullScreen) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (align == ALIGN.BOTTOM || align == ALIGN.TOP) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            switch (align) {
                case TOP:
                    lp.gravity = Gravity.TOP;
                    break;
                case BOTTOM:
                    lp.gravity = Gravity.BOTTOM;
                    break;
                case LEFT:
                    lp.gravity = Gravity.START;
                    break;
                case RIGHT:
                    lp.gravity = Gravity.END;
                    break;
                default:
                    lp.gravity = Gravity.CENTER;
            }
            if (!dimBehind) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            window.setAttributes(lp);
        }
    }

    public void doDismiss() {
        runOnMain(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            } else {
                isShow = false;
                shownDialogs.remove(this);
            }
        });
    }

    /** Closes every dialog still open. */
    public static void unload() {
        for (BaseDialog d : new ArrayList<>(shownDialogs)) {
            d.doDismiss();
        }
    }

    // ---- small view helpers for the subclasses ----

    protected static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    protected static GradientDrawable roundBackground(Context context, int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(context, 12));
        return bg;
    }

    protected static TextView textView(Context context, CharSequence text, float sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    protected static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    protected static Activity activityOf(Context context) {
        return context instanceof Activity ? (Activity) context : null;
    }
}
