/*
 * Holds a parsed video-list reply: response and error codes, a message and a VideoListDataBean
 * with a title and video rows. It has accessors and a toString for logging.
 */
package com.lornenex.sporteducation.organize_space.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 视频列表bean
 */
public class VideoListBean extends BaseBean
{
    /**
     * Reads fields declared below it and prints data through VideoListDataBean.toString, so the
     * whole row list appears in the log.
     */
    @Override
    public String toString() {
        return "VideoListBean{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    private int response;
    private int error;
    private String message;
    private VideoListDataBean data;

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

    public VideoListDataBean getData() {
        return data;
    }

    public void setData(VideoListDataBean data) {
        this.data = data;
    }


}
