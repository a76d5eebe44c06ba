/*
 * Holds one response: integer response and error codes, a message string, and an
 * ExamProjectDataBean payload whose item_data list carries ExamProjectItemBean entries. Each field
 * is plain storage with a getter and setter and no checks, so any field never set stays 0 or null.
 * toString prints all four and nests the payload's own toString.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

public class ExamProjectBean extends BaseBean {

    private int response;
    private int error;
    private String message;
    private ExamProjectDataBean data;


    public ExamProjectDataBean getData() {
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

    public void setData(ExamProjectDataBean data) {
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
        return "ExamProjectBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
