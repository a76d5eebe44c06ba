/*
 * Holds one examiner response: response and error codes, a message, and an ExaminerDataBean
 * payload carrying a title and examiner_data entries. Nothing is validated or derived, so a field
 * never set reads as 0 or null. toString prints the four fields in declaration order and nests the
 * payload's toString.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

public class ExaminerBean extends BaseBean {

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
        return "ExaminerBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
