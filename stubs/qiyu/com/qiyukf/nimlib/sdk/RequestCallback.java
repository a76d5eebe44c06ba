// Stand-in for Qiyu/NIM SDK (com.qiyukf.nimlib.sdk.RequestCallback): result of a customer-service call.
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
