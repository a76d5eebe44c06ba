/*
 * Serializable server envelope holding a typed data payload, an error code, a message, a response
 * code and optional action data.
 */
package com.http;

import com.http.base.NetActionData;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    private T data;

    private int error;//返回结果区分
    private String message;//返回消息

    private int response;//返回数据区分

    /**
     * Public so BaseObserver can read it directly; with error code 8888 it becomes the EventBus
     * event posted when the dialog is confirmed.
     */
    public NetActionData action_data;

    public T getData() {
        return data;
    }

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getResponse() {
        return response;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    @Override
    public String toString() {
        // The label reads BaseResult, and action_data is left out.
        return "BaseResult{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
