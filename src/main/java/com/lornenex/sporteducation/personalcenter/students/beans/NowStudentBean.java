/*
 * Holds one reply as response and error codes, a message and a NowStudentDataBean payload, with
 * plain getters and setters and a toString that prints every field, including the nested payload.
 */
package com.lornenex.sporteducation.personalcenter.students.beans;

import com.lornenex.baselib.beans.BaseBean;

public class NowStudentBean extends BaseBean {

    /**
     * response and error are ints, so a value that is never set reads as 0.
     */
    private int response;
    private int error;
    private String message;
    /**
     * Null unless set, so callers must check it before reading the now_student_data list inside.
     */
    private NowStudentDataBean data;

    public NowStudentDataBean getData() {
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

    public void setData(NowStudentDataBean data) {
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
        return "NowStudentBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
