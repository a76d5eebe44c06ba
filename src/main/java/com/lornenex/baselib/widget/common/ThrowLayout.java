/*
 * Acts as an overlay frame whose look is driven by an int status. setEmptyStatus stores the status
 * and refreshStatus applies it: 1001 hides the frame and dismisses any progress dialog, and 1002
 * shows the frame and a progress dialog. 1003, 1004 and 1005 show an error view, inflated once
 * from a ViewStub, with a different icon, message and button text for each, and the button calls
 * the retry listener. The progress dialog comes from the optional creator or falls back to a
 * CommonProgressDialog.
 */
package com.lornenex.baselib.widget.common;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenex.baselib.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ThrowLayout extends FrameLayout {

    private Context context;
    ImageView errorIcon;
    TextView errorText;
    Button retryButton;
    View emptyView;
    /**
     * The initial status is 1001, so a newly constructed layout starts hidden.
     */
    private int status = 1001;

    /**
     * This annotation is kept only in source and lists no allowed values, so any int compiles. A
     * status other than 1001–1005 makes refreshStatus do nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyStatus {
    }

    private ThrowLayout.OnRetryListener retryListener;
    private CustomerProgressCreator progressCreator;
    protected Dialog progressDialog;

    public ThrowLayout(Context context) {
        super(context);
        this.context = context;
        inflateLayout();
    }

    public ThrowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    private void applyStatus(@EmptyStatus int status) {
        // A ViewStub removes itself from the view tree when inflated, so a second lookup of
        // stub_throw would return null. The inflated view is kept in emptyView for that reason,
        // and the stub is inflated only once.
        if (emptyView == null) emptyView = ((ViewStub) findViewById(R.id.stub_throw)).inflate();
        retryButton = (Button) findViewById(R.id.btn_net_again);
        errorText = (TextView) findViewById(R.id.tv_net_error);
        errorIcon = (ImageView) findViewById(R.id.iv_throw);
        switch (status) {
            case 1005:
                retryButton.setText(context.getString(R.string.common_error_retry));
                errorIcon.setImageResource(R.mipmap.icon_common_system);
                errorText.setText(context.getString(R.string.common_syserror_exc));
                errorText.setTextAppearance(context, R.style.text_hint_15);
                break;
            case 1004:
                retryButton.setText(context.getString(R.string.common_error_fresh));
                errorIcon.setImageResource(R.mipmap.icon_common_no_data);
                errorText.setText(context.getString(R.string.common_ept_content));
                errorText.setTextAppearance(context, R.style.text_hint_20);
                break;
            case 1003:
                retryButton.setText(context.getString(R.string.common_error_retry));
                errorIcon.setImageResource(R.mipmap.icon_common_wifi);
                errorText.setText(context.getString(R.string.common_neterror_exc));
                errorText.setTextAppearance(context, R.style.text_hint_15);
                break;
        }
        emptyView.setVisibility(View.VISIBLE);
        // A new listener is set on every call, but it reads retryListener when the button is
        // clicked, so a listener set later still takes effect.
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (retryListener != null) retryListener.onRetry();
            }
        });
    }

    private void inflateLayout() {
        // The frame layout is attached as children of this view before refreshStatus runs, so the
        // stub and the error view ids exist when a status is applied.
        inflate(context, R.layout.layout_common_frame, this);
        refreshStatus();
    }

    private void showProgress() {
        // A dialog that is already showing is kept as it is, so calling 1002 again doesn't stack
        // dialogs.
        if (progressDialog != null && progressDialog.isShowing()) return;
        // The creator is asked again each time no dialog is showing, and its result replaces the
        // old dialog. If it returns null, the default loading dialog is built below.
        if (progressCreator != null) progressDialog = progressCreator.createDialog();
        if (progressDialog == null) {
            progressDialog = CommonProgressDialog.create(context, context.getString(R.string.app_name));
            progressDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
            progressDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        }
        progressDialog.show();
    }


    private void refreshStatus() {
        switch (status) {
            case 1001:
                dismissProgress();
                this.setVisibility(View.GONE);
                break;
            case 1002:
                this.setVisibility(View.VISIBLE);
                // emptyView stays null until an error status has been shown once. Before that,
                // there is nothing to hide.
                if (emptyView != null) emptyView.setVisibility(View.GONE);
                showProgress();
                break;
            case 1004:
                this.setVisibility(View.VISIBLE);
                dismissProgress();
                applyStatus(1004);
                break;
            case 1003:
                this.setVisibility(View.VISIBLE);
                dismissProgress();
                applyStatus(1003);
                break;
            case 1005:
                this.setVisibility(View.VISIBLE);
                dismissProgress();
                applyStatus(1005);
                break;
        }
    }

    public void resetStatus() {
        this.status = 1001;
        refreshStatus();
    }

    @EmptyStatus
    public int getEmptyStatus() {
        return status;
    }

    public void setEmptyStatus(@EmptyStatus int emptyStatus) {
        this.status = emptyStatus;
        refreshStatus();
    }

    public void setProgressCreator(CustomerProgressCreator creator) {
        this.progressCreator = creator;
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * errorText is assigned only in applyStatus, so this call needs an error status to have been
     * shown first. The next error status then replaces this text with its own message.
     */
    public void setSysErrMessage(String msg) {
        errorText.setText(msg);
    }

    public interface OnRetryListener {
        void onRetry();
    }

    public interface CustomerProgressCreator {
        Dialog createDialog();
    }
}
