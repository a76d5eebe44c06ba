/*
 * Data holder for one ad entry: image address and size, a go-action with its id and text, a jump
 * time, a login flag and a name, all held as strings. It is Serializable through BaseBean and
 * implements AbsEntity by reporting a fixed view type. Most fields are private with getters and
 * setters, while is_need_login and ad_name are public fields without accessors.
 */
package com.lornenex.baselib.beans;

import com.zy.libs.recycler_view.AbsEntity;

public class AdBean extends BaseBean implements AbsEntity {

    private String ad_id;
    private String ad_pic;
    /**
     * Width and height are strings, so callers must parse them before using them as numbers.
     */
    private String ad_pic_width;
    private String ad_pic_height;
    private String ad_go_action;
    private String ad_go_action_id;
    private String ad_go_action_text;
    private String jump_time;
    // 是否需要登录
    public String is_need_login;

    /**
     * Starts as null and stays so until assigned directly.
     */
    public String ad_name = null;

    public String getAd_go_action() {
        return ad_go_action;
    }

    public String getAd_go_action_id() {
        return ad_go_action_id;
    }

    public String getAd_go_action_text() {
        return ad_go_action_text;
    }

    public String getAd_id() {
        return ad_id;
    }

    public String getAd_pic() {
        return ad_pic;
    }

    public String getAd_pic_height() {
        return ad_pic_height;
    }

    public String getAd_pic_width() {
        return ad_pic_width;
    }

    public String getJump_time() {
        return jump_time;
    }

    public void setAd_go_action(String ad_go_action) {
        this.ad_go_action = ad_go_action;
    }

    public void setAd_go_action_id(String ad_go_action_id) {
        this.ad_go_action_id = ad_go_action_id;
    }

    public void setAd_go_action_text(String ad_go_action_text) {
        this.ad_go_action_text = ad_go_action_text;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd_pic(String ad_pic) {
        this.ad_pic = ad_pic;
    }

    public void setAd_pic_height(String ad_pic_height) {
        this.ad_pic_height = ad_pic_height;
    }

    public void setAd_pic_width(String ad_pic_width) {
        this.ad_pic_width = ad_pic_width;
    }

    public void setJump_time(String jump_time) {
        this.jump_time = jump_time;
    }

    @Override
    public String toString() {
        // The log text starts with the label shown rather than the class name, and it leaves out
        // is_need_login and ad_name.
        return "SignupmainRankSearchAdBean{" +
                "ad_id='" + ad_id + '\'' +
                ", ad_pic='" + ad_pic + '\'' +
                ", ad_pic_width='" + ad_pic_width + '\'' +
                ", ad_pic_height='" + ad_pic_height + '\'' +
                ", ad_go_action='" + ad_go_action + '\'' +
                ", ad_go_action_id='" + ad_go_action_id + '\'' +
                ", ad_go_action_text='" + ad_go_action_text + '\'' +
                ", jump_time='" + jump_time + '\'' +
                '}';
    }

    @Override
    public int getViewType() {
        // Returns the constant 25 for every instance, so all ad items share one view type.
        return 25;
    }
}
