/*
 * RxJava observer base whose subclasses must implement onSuccess and onFailure, with toasts and
 * dialogs layered on top according to isShowErrorView. onError routes first by a message given at
 * construction, then by exception type. API errors reach onFailure and onFailureAndCode, empty
 * data reaches onEmptyData, wrapped server responses reach onResponseCode, and malformed JSON is
 * only logged. Anything else is treated as a timeout or a connectivity error. onResponseCode may
 * post the response's action data on the default EventBus when the user confirms a dialog.
 */
package com.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.util.MalformedJsonException;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lornenex.baselib.common.activity.BaseViewActivity;
import com.lornenex.baselib.utils.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import io.reactivex.observers.ResourceObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : Observer基类
 */
public abstract class BaseObserver<T> extends ResourceObserver<T> {

    private static final String TAG = "BaseObserver";

    private Context mContext;
    private String errorMsg;
    /**
     * Defaults to true, so constructors that take no flag keep error toasts on.
     */
    private boolean isShowErrorView = true;


    public BaseObserver(Context mContext) {
        this.mContext = mContext;
    }

    public BaseObserver(Context mContext, Boolean showErrorView) {
        this.mContext = mContext;
        this.isShowErrorView = showErrorView;
    }

    public BaseObserver(Context context, String errorMsg) {
        mContext = context;
        this.errorMsg = errorMsg;
    }

    public BaseObserver(Context mContext, String errorMsg, boolean isShowErrorView) {
        this.mContext = mContext;
        this.errorMsg = errorMsg;
        this.isShowErrorView = isShowErrorView;
    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    protected abstract void onSuccess(T response);

    protected abstract void onFailure(String msg);

    protected void onEmptyData(String msg) {
        //获取的数据为空时的处理
        if (!TextUtils.isEmpty(msg) && isShowErrorView) {
            ToastUtils.showToast(msg);
        }
    }

    /**
     * 可以直接拿到ErrorMessage
     */
    protected void onFailureAndCode(ApiException e){

    }

    protected void onResponseCode(BaseResponse baseResponse) {
        //根据错误码操作业务
        if (baseResponse == null) return;
        if (!TextUtils.isEmpty(baseResponse.getMessage())) {
            // Filling errorMsg here persists on the observer, so any later onError call on it
            // takes the construction-message branch.
            if (errorMsg == null) {
                errorMsg = baseResponse.getMessage();
            }
            if (errorMsg == null)return;
            if (mContext != null && mContext instanceof BaseViewActivity) {

                // Error 8888 with action data shows the raw server message in a dialog instead of
                // a toast. Confirming the dialog posts the action data to the default EventBus,
                // and the early return skips the toast. This branch is reached only when the
                // context is a BaseViewActivity.
                if (baseResponse.getError() == 8888 && baseResponse.action_data != null) {

                    MessageDialog.show((AppCompatActivity) mContext, "提示", baseResponse.getMessage()).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            EventBus.getDefault().post(baseResponse.action_data);
                            return false;
                        }
                    });
                    return;
                }
                ((BaseViewActivity) mContext).toast(errorMsg);
            } else {
                // Contexts that are not a BaseViewActivity, including null, fall back to the
                // global toast helper.
                ToastUtils.showToast(errorMsg);
            }
        }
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
        // A construction message short-circuits the type checks: onFailure receives it and, if
        // isShowErrorView is set, it is also toasted.
        if (!TextUtils.isEmpty(errorMsg)) {
            onFailure(errorMsg);
            if (isShowErrorView) {
                ToastUtils.showToast(errorMsg);
            }
        } else {
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                onFailure(apiException.getMsg());
                // onFailure runs before onFailureAndCode, so a subclass sees the text first and
                // the full exception second.
                onFailureAndCode(apiException);
                if (isShowErrorView) {
                    ToastUtils.showToast(apiException.getMsg());
                }
            } else if (e instanceof NullDataException) {
                onEmptyData(((NullDataException) e).getMsg());
            } else if (e instanceof OtherException) {
                // This path does not call onFailure, and neither does the malformed-JSON one.
                onResponseCode(((OtherException) e).getBaseResponse());
            } else if (e instanceof MalformedJsonException) {
                e.printStackTrace();
            }
            else  //未知错误
            {
                // With a context and an active network, the timeout toast shows. Otherwise,
                // including when the context is null, the network-error toast shows. Both toasts
                // appear only when isShowErrorView is set.
                onFailure(e.getMessage());
                if (mContext != null && hasNetWork(mContext.getApplicationContext())) {
                    Log.e(TAG, "onError: " + e.getMessage());
                    if (isShowErrorView) {
                        ToastUtils.showToast("请求超时");
                    }
                } else if (isShowErrorView) {
                    ToastUtils.showToast("网络异常");
                }
            }
        }
    }

}
