/*
 * Typed reply envelope with the same four fields as NetInfo, but private behind getters and
 * setters, and with a payload type chosen by the caller.
 */
package com.lornenex.netlib.net.bean;

import com.lornenex.baselib.beans.BaseBean;

import java.io.Serializable;

public class BaseResult<T extends Serializable> extends BaseBean {
    private int response;
    private int error;
    private String message;
    /**
     * The bound on T requires a Serializable payload, so BaseResult<String> compiles but a payload
     * class that is not Serializable does not.
     */
    private T data;

    public int getResponse() {
        return response;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
