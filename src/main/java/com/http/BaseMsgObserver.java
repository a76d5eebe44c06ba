/*
 * RxJava observer base that also records a timeout timestamp under the timeOut preference key.
 * Every item and every error first resets that key to zero. Only an unknown error while a network
 * is present stores the current time and then shows the busy dialog, whose OK button finishes the
 * activity. Other errors are routed by type to onFailure, onEmptyData or onResponseCode, and a
 * message given at construction overrides them all.
 */
package com.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import io.reactivex.observers.ResourceObserver;

import retrofit2.HttpException;

/**
 * desc   : Observer基类
 */
public abstract class BaseMsgObserver<T> extends ResourceObserver<T> {

    private Context mContext;
    private String errorMsg;
    private boolean isShowErrorView;

    public BaseMsgObserver(Context mContext) {
        this.mContext = mContext;
    }

    public BaseMsgObserver(Context context, String errorMsg) {
        mContext = context;
        this.errorMsg = errorMsg;
    }

    public BaseMsgObserver(Context mContext, String errorMsg, boolean isShowErrorView) {
        this.mContext = mContext;
        this.errorMsg = errorMsg;
        this.isShowErrorView = isShowErrorView;
    }

    @Override
    public void onNext(T response) {
        // The reset runs before onSuccess, so a stale timeout mark is cleared even if the subclass
        // callback throws.
        SPUtils.putLong("timeOut", 0L);
        onSuccess(response);
    }

    protected abstract void onSuccess(T response);

    /**
     * These are no-op defaults; subclasses decide how failures and empty data are shown.
     */
    protected void onFailure(String msg) {
    }

    protected void onEmptyData(String msg) {
    }

    /**
     * Unlike onFailure, this default toasts the server message and skips null or empty ones.
     */
    protected void onResponseCode(BaseResponse baseResponse) {
        //根据错误码操作业务
        if (baseResponse == null) return;
        if (!TextUtils.isEmpty(baseResponse.getMessage())) {
            ToastUtils.showToast(baseResponse.getMessage());
        }
    }

    /**
     * The context must be an AppCompatActivity for both the dialog and the finish call in the OK
     * handler; a null context shows nothing.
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
        // The key is cleared up front, so every path except an unknown error with a network
        // present leaves it at zero.
        SPUtils.putLong("timeOut", 0L);
        if (!TextUtils.isEmpty(errorMsg)) {
            onFailure(errorMsg);
        } else {
            if (e instanceof ApiException) {
                onFailure(((ApiException) e).getMsg());
            } else if (e instanceof HttpException) {     //HTTP错误
                onFailure("网络异常");
            } else if (e instanceof NullDataException) {
                onEmptyData(((NullDataException) e).getMsg());
            } else if (e instanceof OtherException) {
                onResponseCode(((OtherException) e).getBaseResponse());
            } else  //未知错误
            {
                onFailure(e.getMessage());
                // The timestamp is written before onConnectTimeout runs, so the dialog or a
                // subclass override can already read it.
                if (mContext != null && hasNetWork(mContext.getApplicationContext())) {
                    // remember when the timeout happened
                    SPUtils.putLong("timeOut", System.currentTimeMillis());
                    onConnectTimeout();
                }
            }
        }
    }
}
