package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * Reply to a comment submit: error 0 on success, message otherwise; data is the new child
 * comment.
 */
public class SuccessBean extends BaseBean {

    private int error;
    private String message;
    private ChildCommentsBean data;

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

    public ChildCommentsBean getData() {
        return data;
    }

    public void setData(ChildCommentsBean data) {
        this.data = data;
    }
}
