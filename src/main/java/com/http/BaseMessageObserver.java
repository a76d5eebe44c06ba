/*
 * RxJava observer base that passes each item to onSuccess and routes errors to onFailure or
 * onEmptyData, which do nothing unless a subclass overrides them. Errors are classified first by
 * type and then by whether the message mentions intercept, and a message given at construction
 * takes precedence over all of them. onConnectTimeout opens a prompt dialog whose OK button
 * finishes the hosting activity; onError itself does not call it.
 */
package com.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import io.reactivex.observers.ResourceObserver;

import retrofit2.HttpException;

/**
 * desc   : Observer基类
 */
public abstract class BaseMessageObserver<T> extends ResourceObserver<T> {

    private Context mContext;
    private String errorMsg;
    private boolean isShowErrorView;

    public BaseMessageObserver(Context mContext) {
        this.mContext = mContext;
    }

    public BaseMessageObserver(Context context, String errorMsg) {
        mContext = context;
        this.errorMsg = errorMsg;
    }

    public BaseMessageObserver(Context mContext, String errorMsg, boolean isShowErrorView) {
        this.mContext = mContext;
        this.errorMsg = errorMsg;
        this.isShowErrorView = isShowErrorView;
    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    protected abstract void onSuccess(T response);

    protected void onFailure(String msg) {
    }

    protected void onEmptyData(String msg) {
    }

    /**
     * Requires mContext to be an AppCompatActivity, because both the dialog and the OK handler
     * cast it; a null context shows nothing.
     */
    private void showDialogTips(String msg) {
        if (mContext == null)return;

        MessageDialog.show((AppCompatActivity) mContext, "提示", msg, "确定", "")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {

                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        ((AppCompatActivity) mContext).finish();
                        return false;
                    }
                });
    }

    protected void onConnectTimeout() {
        showDialogTips("服务器繁忙，请稍后再试。");
    }

    /**
     * True when getActiveNetworkInfo returns any entry, connected or not.
     */
    public boolean hasNetWork(Context mContext) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        return mNetworkInfo != null;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        if (!TextUtils.isEmpty(errorMsg)) {
            onFailure(errorMsg);
        } else {
            if (e instanceof ApiException) {
                onFailure(((ApiException) e).getMsg());
            } else if (e instanceof HttpException) {     //HTTP错误
                onFailure("网络异常");
            } else if (e instanceof NullDataException) {
                onEmptyData(((NullDataException) e).getMsg());
            } else if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("intercept")) {
                onFailure("加载数据失败,请重试");
            } else {  //未知错误
                onFailure(e.getMessage());
            }
        }
    }
}
