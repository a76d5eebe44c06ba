/*
 * Holds a parsed reply whose data is a SelectedProjectDataBean holding a list of strings, along
 * with response and error codes and a message. It has only getters, setters and a toString.
 */
package com.lornenex.sporteducation.organize_space.beans;

import com.lornenex.baselib.beans.BaseBean;

public class SelectedProjectBean extends BaseBean
{

    private int response;
    private int error;
    private String message;
    private SelectedProjectDataBean data;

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

    public SelectedProjectDataBean getData() {
        return data;
    }

    public void setData(SelectedProjectDataBean data) {
        this.data = data;
    }

    /**
     * Prints the nested data through SelectedProjectDataBean.toString, which prints the string
     * list.
     */
    @Override
    public String toString() {
        return "SelectedProjectBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
