// Stand-in for Kongzue Dialog v3 (com.kongzue.dialog.v3, not served): only the members this app calls.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.interfaces.OnShowListener;
import com.kongzue.dialog.util.BaseDialog;

/** A dialog showing the caller's layout or view; OnBindView gets the inflated view to fill in. */
public class CustomDialog extends BaseDialog {
    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    protected int layoutResId;
    protected View customView;
    protected OnBindView onBindView;

    protected CustomDialog(AppCompatActivity activity) {
        super(activity);
    }

    public static CustomDialog build(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.layoutResId = layoutResId;
        dialog.onBindView = onBindView;
        return dialog;
    }

    public static CustomDialog build(AppCompatActivity context, View customView, OnBindView onBindView) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.customView = customView;
        dialog.onBindView = onBindView;
        return dialog;
    }

    public static CustomDialog build(AppCompatActivity context, View customView) {
        return build(context, customView, null);
    }

    public static CustomDialog show(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        CustomDialog dialog = build(context, layoutResId, onBindView);
        dialog.showDialog();
        return dialog;
    }

    public static CustomDialog show(AppCompatActivity context, View customView, OnBindView onBindView) {
        CustomDialog dialog = build(context, customView, onBindView);
        dialog.showDialog();
        return dialog;
    }

    public static CustomDialog show(AppCompatActivity context, View customView) {
        return show(context, customView, null);
    }

    public CustomDialog show() {
        showDialog();
        return this;
    }

    public CustomDialog setCustomView(View view) {
        this.customView = view;
        return this;
    }

    public CustomDialog setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        applyWindow();
        return this;
    }

    public CustomDialog setAlign(BaseDialog.ALIGN align) {
        this.align = align;
        applyWindow();
        return this;
    }

    @Override
    public CustomDialog setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    public CustomDialog setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public CustomDialog setOnShowListener(OnShowListener listener) {
        this.onShowListener = listener;
        return this;
    }

    public CustomDialog setOnBackClickListener(OnBackClickListener listener) {
        this.onBackClickListener = listener;
        return this;
    }

    @Override
    protected View buildView(Context context) {
        View view = customView;
        FrameLayout holder = new FrameLayout(context);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutResId, holder, false);
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        holder.addView(view);
        if (fullScreen) {
            holder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (onBindView != null) {
            onBindView.onBind(this, view);
        }
        return holder;
    }
}
