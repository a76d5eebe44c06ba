// Stand-in for YImagePicker (com.ypx.imagepicker.bean.ImageItem): one picked picture or video.
package com.ypx.imagepicker.bean;

import android.net.Uri;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** File path of the media, or null when only a content uri is known. */
    public String path;
    private transient Uri uri;
    private String cropUrl;
    private boolean video;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /** Path of the cropped copy, or null when the item was not cropped. */
    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
