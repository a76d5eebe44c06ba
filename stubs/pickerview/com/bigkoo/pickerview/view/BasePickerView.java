// Stand-in for Android-PickerView 4.1.x + WheelView (com.bigkoo.pickerview, com.contrarywind; not served): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

/** A picker shown in a dialog at the bottom of the screen: a header with cancel / title / submit over the wheels. */
public class BasePickerView {
    protected final Context context;
    protected final Dialog dialog;
    protected final FrameLayout contentContainer;
    protected boolean isDialog;
    private OnDismissListener onDismissListener;
    private boolean keyBackCancelable = true;

    protected BasePickerView(Context context) {
        this.context = context;
        // The picker always lives in a Dialog in this stub; in the library a Dialog is used only
        // in dialog mode, and otherwise the picker is added to the activity's decor view.
        this.dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(Color.WHITE);
        root.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !keyBackCancelable);
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(BasePickerView.this);
            }
        });
    }

    /** The standard header: cancel on the left, title in the middle, submit on the right. */
    protected LinearLayout makeHeader(CharSequence cancelText, CharSequence title, CharSequence submitText, View.OnClickListener onSubmit) {
        return makeHeader(cancelText, title, submitText, onSubmit, null);
    }

    protected LinearLayout makeHeader(CharSequence cancelText, CharSequence title, CharSequence submitText, View.OnClickListener onSubmit,
                                      View.OnClickListener onCancel) {
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad);
        TextView cancel = new TextView(context);
        cancel.setText(cancelText);
        cancel.setTextColor(Color.GRAY);
        cancel.setOnClickListener(v -> {
            if (onCancel != null) onCancel.onClick(v);
            dismiss();
        });
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        TextView submit = new TextView(context);
        submit.setText(submitText);
        submit.setTextColor(Color.rgb(0x1E, 0x88, 0xE5));
        submit.setOnClickListener(onSubmit);
        header.addView(cancel);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(submit);
        return header;
    }

    protected int findId(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public void show() {
        dialog.show();
    }

    /**
     * Closes at once; the library slides the picker out with an animation, as it slides it in on
     * show.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public BasePickerView setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public BasePickerView setKeyBackCancelable(boolean cancelable) {
        this.keyBackCancelable = cancelable;
        dialog.setCancelable(cancelable);
        return this;
    }

    public boolean isDialog() {
        return isDialog;
    }
}
