/*
 * Holds one notice response: response and error codes, a message, and a SignupNoticeDataBean
 * payload whose arc_data list holds NewsRecommendListDataBean entries. Every field is set and read
 * without checks, so an unset value reads as 0 or null. toString prints all four, nesting the
 * payload through its own toString.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

public class SignupNoticeBean extends BaseBean {

    private int response;
    private int error;
    private String message;
    private SignupNoticeDataBean data;


    public SignupNoticeDataBean getData() {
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

    public void setData(SignupNoticeDataBean data) {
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
        return "SignupNoticeBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
