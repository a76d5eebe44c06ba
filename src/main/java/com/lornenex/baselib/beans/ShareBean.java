package com.lornenex.baselib.beans;

import android.graphics.Bitmap;

/**
 * What a share carries: the card's title, description, link and image for ShareUtils, the
 * mini-program fields (xcx_id, share_link as its page path, share_title, share_logo), and the
 * collection state that the detail pages send with it. The server fills it by field name.
 */
public class ShareBean extends BaseBean {
    private String title;
    private String desc;
    private String link;
    private String url;
    private String imgUrl;

    public String share_title;
    public String share_link;
    public String share_logo;
    public String share_url;
    /**
     * Original id of the WeChat mini program; empty for a plain web share.
     */
    public String xcx_id;

    /**
     * "Y" when the current user has collected the shared item.
     */
    public String is_collection;
    public String collection_source;
    public String collection_source_id;

    /**
     * A picture of the card drawn on the device for image shares; never sent or stored.
     */
    public transient Bitmap thum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
