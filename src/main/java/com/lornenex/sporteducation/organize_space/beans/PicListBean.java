/*
 * Holds a parsed picture-list reply: response and error codes, a message and a PicListDataBean
 * with a title and picture rows. It has accessors and a toString for logging.
 */
package com.lornenex.sporteducation.organize_space.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 图片列表bean
 */
public class PicListBean extends BaseBean
{
    /**
     * Reads fields declared further down, which Java allows because a field's position in the
     * class does not matter to methods.
     */
    @Override
    public String toString() {
        return "PicListBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    private int response;
    private int error;
    private String message;
    private PicListDataBean data;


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

    public PicListDataBean getData() {
        return data;
    }

    public void setData(PicListDataBean data) {
        this.data = data;
    }

}
