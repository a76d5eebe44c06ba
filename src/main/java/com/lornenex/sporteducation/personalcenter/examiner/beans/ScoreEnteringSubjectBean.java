/*
 * Top-level response for the subject list: integer response and error codes, a message, and a
 * ScoreEnteringSubjectDataBean payload, exposed through accessors that do no checks.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

public class ScoreEnteringSubjectBean extends BaseBean {
    /**
     * Unset int codes read as 0, which cannot be told apart from a real zero.
     */
    private int response;
    private int error;
    private String message;
    private ScoreEnteringSubjectDataBean data;

    public ScoreEnteringSubjectDataBean getData() {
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

    public void setData(ScoreEnteringSubjectDataBean data) {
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
        // The payload prints through ScoreEnteringSubjectDataBean.toString, so the nested info and
        // list appear inline.
        return "ScoreEnteringSubjectBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
