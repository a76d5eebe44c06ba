/*
 * Holds a parsed reply with response and error codes, a message and an
 * EditGraphicIntroductDataBean. The data bean in turn holds an OrganizeVideoPicBean under
 * info_data.
 */
package com.lornenex.sporteducation.organize_space.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 编辑图文介绍bean
 */
public class EditGraphicIntroductBean extends BaseBean
{

    private int error;
    private String message;
    private int response;
    /**
     * Reached by callers through getData().getInfo_data(); it stays null until set.
     */
    private EditGraphicIntroductDataBean data;



    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getResponse() {
        return response;
    }

    public EditGraphicIntroductDataBean getData() {
        return data;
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

    public void setData(EditGraphicIntroductDataBean data) {
        this.data = data;
    }

    /**
     * Prints response before error, unlike the field order, and the nested data through its own
     * toString.
     */
    @Override
    public String toString() {
        return "EditGraphicIntroductBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

}
