/*
 * Wraps a response envelope of two int codes, a message and a nested SigninedExamineeDataBean,
 * with plain accessors and a toString that includes the nested bean.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

public class SigninedExamineeBean extends BaseBean {

    /**
     * Primitive ints default to 0, so a code that was never set reads the same as an explicit 0.
     */
    private int response;
    private int error;
    private String message;
    private SigninedExamineeDataBean data;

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

    public SigninedExamineeDataBean getData() {
        return data;
    }

    public void setData(SigninedExamineeDataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data prints through its own toString, or as "null" when absent.
        return "SigninedExamineeBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
