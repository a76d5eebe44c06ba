/*
 * Holds the top-level reply to the examinee arrangement request. It carries two integer codes, a
 * message string and a nested ExamineeArrangementDataBean that holds the actual payload. Every
 * field starts at its Java default, 0 or null, until a setter assigns it, so callers should check
 * getData() for null before reading the payload.
 */
package com.lornenex.sporteducation.personalcenter.examinee.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 获取考生安排 返回的bean
 */

public class ExamineeArrangementBean extends BaseBean{
    private int response;
    private int error;
    private String message;
    private ExamineeArrangementDataBean data;

    public ExamineeArrangementDataBean getData() {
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

    public void setData(ExamineeArrangementDataBean data) {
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

    /**
     * Prints all four fields and delegates data to ExamineeArrangementDataBean.toString, so one
     * log call shows the whole nested tree down to each record.
     */
    @Override
    public String toString() {
        return "ExamineeArrangementBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
