/*
 * Top-level response holding integer response and error codes, a message, and an ExaminerDataBean
 * payload. Each is exposed through getters and setters that do no checks.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

public class ExaminerBean extends BaseBean {
    /**
     * The int codes default to 0 when never set, so a zero alone does not show whether a value was
     * ever assigned.
     */
    private int response;
    private int error;
    private String message;
    private ExaminerDataBean data;

    public ExaminerDataBean getData() {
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

    public void setData(ExaminerDataBean data) {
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
        // Prints the payload through ExaminerDataBean.toString, so the whole nested tree appears
        // in one string.
        return "ExaminerBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
