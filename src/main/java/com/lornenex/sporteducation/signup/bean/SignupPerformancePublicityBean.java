/*
 * Holds a response envelope made of two int codes, a message string and a nested
 * SignupPerformancePublicityDataBean. The getters and setters do no validation, so every value,
 * null included, is stored and returned exactly as given. toString prints all four fields and
 * hands the nested part to the data bean's own toString.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

public class SignupPerformancePublicityBean extends BaseBean {

    /**
     * Both int codes default to 0 until a setter runs, so an unset code cannot be told apart from
     * a real 0.
     */
    private int response;
    private int error;
    private String message;
    private SignupPerformancePublicityDataBean data;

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

    public SignupPerformancePublicityDataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // message is printed inside quotes, so a null message shows as 'null', while a null data
        // field prints as a bare null.
        return "SignupPerformancePublicityBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * setData comes after toString, which only affects source layout and not behaviour.
     */
    public void setData(SignupPerformancePublicityDataBean data) {
        this.data = data;
    }
}
