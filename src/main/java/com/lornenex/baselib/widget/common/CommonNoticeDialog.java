/*
 * Shows a notice dialog with an optional title, icon and message and either two buttons (cancel
 * and confirm) or one centre button. The constructor sets the dialog's own frame layout, inflates
 * the static layoutRes into its content frame and sends all three buttons' clicks to onClick. The
 * setters show or hide each view: a null or empty string hides it, so a caller sets the texts and
 * listeners before show(). A button click first cancels the dialog and then calls the listener for
 * that button.
 */
package com.lornenex.baselib.widget.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.lornenex.baselib.R;
import com.lornenex.baselib.utils.DisplayUtil;
import com.lornenex.baselib.utils.StringUtil;

public class CommonNoticeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View.OnClickListener cancelListener;
    private View.OnClickListener prepareListener;
    private View.OnClickListener positiveListener;
    /**
     * This is static and mutable and is read only in initViews during construction. Changing it
     * affects every dialog built afterwards and none that already exist.
     */
    public static int layoutRes = R.layout.layout_dialog_common_reminder;
    TextView titleView;
    ImageView iconView;
    TextView contentView;
    Button confirmButton;
    Button cancelButton;
    Button centerButton;
    LinearLayout buttonBox;
    FrameLayout contentFrame;
    private float contentTextSize = 0;


    public CommonNoticeDialog(Context context) {
        this(context, R.style.DialogStyle);

    }

    public CommonNoticeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.layout_common_dialog);
        initViews();
    }

    private void initViews() {
        // The layout is inflated with no parent and then added to the content frame below. The
        // view ids looked up here must all exist in whatever layout layoutRes points to, or the
        // casts and the listener calls will fail.
        View contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        titleView = (TextView) contentView.findViewById(R.id.tv_notice_dialog_title);
        iconView = (ImageView) contentView.findViewById(R.id.iv_notice_dialog_icon);
        this.contentView = (TextView) contentView.findViewById(R.id.tv_notice_dialog_content);
        confirmButton = (Button) contentView.findViewById(R.id.btn_notice_dialog_confirm);
        cancelButton = (Button) contentView.findViewById(R.id.btn_notice_dialog_cancel);
        centerButton = (Button) contentView.findViewById(R.id.btn_notice_dialog_center);
        buttonBox = (LinearLayout) contentView.findViewById(R.id.ll_notice_dialog_btnbox);
        // Unlike the fields above, this frame is found in the dialog's own content view
        // (layout_common_dialog), not in the inflated notice layout.
        contentFrame = (FrameLayout) findViewById(R.id.fl_dialog_def_content);
        // Any placeholder children of the frame are cleared, so the notice layout is the only
        // content it holds.
        contentFrame.removeAllViews();
        contentFrame.addView(contentView);
        cancelButton.setOnClickListener(this::onClick);
        confirmButton.setOnClickListener(this::onClick);
        centerButton.setOnClickListener(this::onClick);
    }

    public void setContentGravity(int gravity) {
        this.contentView.setGravity(gravity);
    }

    /**
     * Only the listeners and the visibility change here. The button texts come from setCancelText
     * and setConfirmText, which hide a button when given empty text.
     */
    public void showTwoButtons(View.OnClickListener cancel, View.OnClickListener confirm) {
        setPositiveBtnListener(confirm);
        setCancelBtnListener(cancel);
        buttonBox.setVisibility(View.VISIBLE);
        centerButton.setVisibility(View.GONE);
    }

    @SuppressLint("ResourceType")
    public void setIconRes(@DrawableRes int resId) {
        // Only positive ids count as set: 0 (no resource) or a negative value hides the icon
        // instead.
        if (resId > 0) {
            iconView.setImageResource(resId);
            iconView.setVisibility(View.VISIBLE);
        } else iconView.setVisibility(View.GONE);
    }


    public void setContent(String msg) {
        if (!StringUtil.isEmptyOrNull(msg)) {
            contentView.setText(msg);
            // contentTextSize starts at 0, so the default text size from the layout is kept unless
            // a positive size has been stored.
            if (contentTextSize > 0) {
                contentView.setTextSize(DisplayUtil.sp2px(context, contentTextSize));
            }
            contentView.setVisibility(View.VISIBLE);
        } else contentView.setVisibility(View.GONE);
    }

    public void setCancelText(String msg) {
        if (StringUtil.isEmptyOrNull(msg)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(msg);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    public void setConfirmText(String msg) {
        if (StringUtil.isEmptyOrNull(msg)) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setText(msg);
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener is stored even when centerText is null or empty. In that case the button
     * visibility stays as it was, and the two-button box is not hidden.
     */
    public void showCenterButton(String centerText, View.OnClickListener center) {
        setPrepareBtnListener(center);
        if (!StringUtil.isEmptyOrNull(centerText)) {
            centerButton.setVisibility(View.VISIBLE);
            centerButton.setText(centerText);
            buttonBox.setVisibility(View.GONE);
        }
    }

    /**
     * This takes a String, so it overloads Dialog.setTitle(CharSequence) rather than overriding
     * it. Only calls made with a String argument reach this method and the notice's title view.
     */
    public void setTitle(String title) {
        if (StringUtil.isEmptyOrNull(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // For each button, the dialog is cancelled first and the matching listener runs after it,
        // so a listener that reopens or rebuilds the dialog runs after it has closed. Clicks from
        // other view ids are ignored.
        int viewId = v.getId();
        if (viewId == R.id.btn_notice_dialog_confirm) {
            this.cancel();
            if (positiveListener != null) positiveListener.onClick(v);
        } else if (viewId == R.id.btn_notice_dialog_cancel) {
            this.cancel();
            if (cancelListener != null) cancelListener.onClick(v);
        } else if (viewId == R.id.btn_notice_dialog_center) {
            this.cancel();
            if (prepareListener != null) prepareListener.onClick(v);
        }
    }

    public void setCancelBtnListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setPositiveBtnListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    public void setPrepareBtnListener(View.OnClickListener listener) {
        this.prepareListener = listener;
    }

    /**
     * If the window can't be shown (for example, its token is no longer valid, or the call is made
     * in an illegal state), the dialog is dismissed instead of letting the exception propagate.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (WindowManager.BadTokenException | IllegalStateException ex) {
            dismiss();
        }
    }
}
