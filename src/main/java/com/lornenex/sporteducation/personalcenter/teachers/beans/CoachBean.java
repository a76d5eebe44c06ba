/*
 * Response envelope for the coach list. It holds integer response and error codes, a message, and
 * a CoachDataBean payload, each with a plain getter and setter. toString prints all four fields
 * and nests the payload's own toString.
 */
package com.lornenex.sporteducation.personalcenter.teachers.beans;

import com.lornenex.baselib.beans.BaseBean;

public class CoachBean extends BaseBean {
    private int response;
    private int error;
    private String message;
    /**
     * Null until set. getData returns the stored reference itself.
     */
    private CoachDataBean data;

    public CoachDataBean getData() {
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

    public void setData(CoachDataBean data) {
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
        return "CoachBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
