/*
 * Top-level response for the examinee list: integer response and error codes, a message, and a
 * ScoreEnteringExamineeDataBean payload, all behind accessors that do no checks.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 评分考生
 */

public class ScoreEnteringExamineeBean extends BaseBean{
    /**
     * The int fields default to 0 when never assigned, so zero and unset look the same to a
     * caller.
     */
    private int response;
    private int error;
    private String message;
    private ScoreEnteringExamineeDataBean data;

    public ScoreEnteringExamineeDataBean getData() {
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

    public void setData(ScoreEnteringExamineeDataBean data) {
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
        // Prints the payload through ScoreEnteringExamineeDataBean.toString, giving the full
        // nested tree in one string.
        return "ScoreEnteringExamineeBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
