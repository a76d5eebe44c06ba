/*
 * Carries which kind of upload happened, picture or video. The status is fixed at construction.
 */
package com.lornenex.sporteducation.organize_space.beans;

/**
 * EventBus 事件：机构空间上传了图片或视频
 */
public class UploadPicVideoBean {

    public enum Status {
        PIC, VIDEO
    }

    private final Status status;

    public UploadPicVideoBean(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
