/*
 * Wraps a response envelope of two int codes, a message and a nested SigninExamineeDataBean, with
 * plain accessors and a toString that includes the nested bean.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

public class SigninExamineeBean extends BaseBean {

    /**
     * Both codes are primitive ints, so a value never set reads as 0 and can't be told apart from
     * an explicit 0.
     */
    private int response;
    private int error;
    private String message;
    private SigninExamineeDataBean data;

    public int getResponse() {
        return response;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SigninExamineeDataBean getData() {
        return data;
    }

    public void setData(SigninExamineeDataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is appended through its own toString, which prints "null" when no data was set.
        return "SigninExamineeBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
