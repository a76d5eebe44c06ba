/*
 * Holds the reply to the score query: response and error integer codes, a message, and a
 * GradingInfoDataBean payload. Its shape matches ExamineeArrangementBean, but the payload type
 * differs. Unset ints read as 0 and unset objects as null.
 */
package com.lornenex.sporteducation.personalcenter.examinee.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 成绩查询 返回的bean
 */

public class GradingInfoBean extends BaseBean{
    private int response;
    private int error;
    private String message;
    /**
     * Stays null until setData runs, so callers must check it before descending into the lists.
     */
    private GradingInfoDataBean data;

    public GradingInfoDataBean getData() {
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

    public void setData(GradingInfoDataBean data) {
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
        return "GradingInfoBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
