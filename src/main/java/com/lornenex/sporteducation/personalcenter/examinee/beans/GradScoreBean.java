/*
 * Holds the reply to the single-item score query, in the same shape as ExamineeArrangementBean and
 * GradingInfoBean: response and error integer codes, a message, and a nested GradScoreDataBean
 * payload. The int codes default to 0 when never set, so a 0 cannot be told apart from an absent
 * value.
 */
package com.lornenex.sporteducation.personalcenter.examinee.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 单项成绩查询 返回信息
 */

public class GradScoreBean extends BaseBean {

    private int response;
    private int error;
    private String message;
    /**
     * The payload is null until setData is called.
     */
    private GradScoreDataBean data;

    public GradScoreDataBean getData() {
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

    public void setData(GradScoreDataBean data) {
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
        return "GradScoreBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
