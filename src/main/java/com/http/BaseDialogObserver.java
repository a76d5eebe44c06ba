/*
 * RxJava observer base that passes each emitted item to the subclass's onSuccess and turns errors
 * into toasts. onError picks one handler: a message given at construction wins outright, and
 * otherwise the throwable's type chooses among onFailure, onEmptyData and onResponseCode, any of
 * which a subclass may override. The context is used only to probe connectivity on unknown errors.
 */
package com.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.lornenex.baselib.utils.ToastUtils;

import io.reactivex.observers.ResourceObserver;

import retrofit2.HttpException;

/**
 * desc   : Observer基类
 */
public abstract class BaseDialogObserver<T> extends ResourceObserver<T> {

    private static final String TAG = "BaseObserver";

    /**
     * When non-empty, this replaces every error-specific message, so no exception type is
     * inspected.
     */
    private String errorMsg;
    private Context mContext;
    private boolean isShowErrorView;

    public BaseDialogObserver(Context mContext) {
        this.mContext = mContext;
    }



    public BaseDialogObserver(Context context, String errorMsg) {
        mContext = context;
        this.errorMsg = errorMsg;
    }

    public BaseDialogObserver(Context mContext, String errorMsg, boolean isShowErrorView) {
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
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }

    protected void onEmptyData(String msg) {
        //获取的数据为空时的处理
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }

    protected void onResponseCode(BaseResponse baseResponse) {
        //根据错误码操作业务
        if (baseResponse == null) return;
        if (!TextUtils.isEmpty(baseResponse.getMessage())) {
            ToastUtils.showToast(baseResponse.getMessage());
        }
    }

    /**
     * Returns true when getActiveNetworkInfo yields any entry; the connected state is not
     * examined.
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
            } else if (e instanceof OtherException) {
                // A null wrapped response makes onResponseCode return without any toast.
                onResponseCode(((OtherException) e).getBaseResponse());
            } else  //未知错误
            {
                // With the default onFailure, a non-empty message is toasted first and, when a
                // network is present, the timeout toast follows, so one error can show two toasts.
                // A null context skips the network probe.
                onFailure(e.getMessage());
                if (mContext != null && hasNetWork(mContext.getApplicationContext())) {
                    Log.e(TAG, "onError: " + e.getMessage());
                    ToastUtils.showToast("请求超时");
                }
            }
        }
    }

}
