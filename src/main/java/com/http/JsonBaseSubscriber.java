/*
 * Turns a reply whose data is a raw JSON tree into the subclass's type T with one shared Gson,
 * reading T at run time from the subclass's generic superclass. BaseObserver routes replies to
 * onSuccess and transport failures to onFailure. The two callbacks given at construction run
 * before the matching view method, so they see the reply first.
 */
package com.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * desc   : 把 BaseResponse&lt;JsonElement&gt; 的 data 按子类声明的类型 T 解析后交给 viewRequestSuccess。
 * error 0 且 data 为空时交给 onEmptyData，并以 null 回调 viewRequestSuccess；
 * 其他错误码交给 onError，再以 message 回调 viewRequestFailure；网络失败只回调 viewRequestFailure。
 */
public abstract class JsonBaseSubscriber<T> extends BaseObserver<BaseResponse<JsonElement>> {

    /**
     * One Gson serves every subscriber; Gson instances hold no per-call state and may be shared
     * between threads.
     */
    private static final Gson GSON = new Gson();

    private final Function1<? super String, Unit> onEmptyData;
    private final Function1<? super BaseResponse<JsonElement>, Unit> onError;

    public JsonBaseSubscriber(Function1<? super String, Unit> onEmptyData,
                              Function1<? super BaseResponse<JsonElement>, Unit> onError) {
        super(null, null, false);
        this.onEmptyData = onEmptyData;
        this.onError = onError;
    }

    @Override
    protected void onSuccess(BaseResponse<JsonElement> response) {
        // A null reply is dropped with no callback, so neither view method runs.
        if (response == null) return;
        if (response.getError() == 0) {
            JsonElement data = response.getData();
            // Both a missing data field and an explicit JSON null count as empty.
            if (data == null || data.isJsonNull()) {
                onEmptyData.invoke(response.getMessage());
                viewRequestSuccess(null);
            } else {
                // The data must match T's shape; a mismatch makes Gson throw here, inside
                // onSuccess.
                viewRequestSuccess(GSON.<T>fromJson(data, dataType()));
            }
        } else {
            onError.invoke(response);
            viewRequestFailure(response.getMessage());
        }
    }

    @Override
    protected void onFailure(String msg) {
        viewRequestFailure(msg);
    }

    /**
     * T as the anonymous subclass declares it (JsonBaseSubscriber&lt;HomeV6Response&gt;, &lt;JsonObject&gt; ...).
     */
    private Type dataType() {
        // The runtime class must extend JsonBaseSubscriber directly with a concrete type argument,
        // e.g. new JsonBaseSubscriber<JsonObject>(...) { ... }, so that index 0 of the
        // superclass's type arguments is JsonObject.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void viewRequestSuccess(T data);

    /**
     * Empty by default, so a subclass overrides it only when it shows failures.
     */
    public void viewRequestFailure(String errmsg) {
    }
}
