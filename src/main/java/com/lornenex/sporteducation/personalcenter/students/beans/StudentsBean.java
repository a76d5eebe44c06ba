/*
 * Holds one reply as response and error codes, a message and a StudentsDataBean payload, laid out
 * like NowStudentBean but nesting the student_data list instead.
 */
package com.lornenex.sporteducation.personalcenter.students.beans;

import com.lornenex.baselib.beans.BaseBean;

public class StudentsBean extends BaseBean {

    /**
     * response and error are ints, so a value that is never set reads as 0.
     */
    private int response;
    private int error;
    private String message;
    /**
     * Null unless set; check getData before walking getStudent_data.
     */
    private StudentsDataBean data;

    public StudentsDataBean getData() {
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

    public void setData(StudentsDataBean data) {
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
        return "StudentsBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
