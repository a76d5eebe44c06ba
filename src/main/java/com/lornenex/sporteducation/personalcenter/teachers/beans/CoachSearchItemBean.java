/*
 * Holds one coach search hit as read by CoachSearchAdapter. Every field, including the flags and
 * the colour, is a String with plain accessors and no conversion here, so each interpretation
 * happens in the adapter. toString quotes every field, so a null prints as 'null'.
 */
package com.lornenex.sporteducation.personalcenter.teachers.beans;

import com.lornenex.baselib.beans.BaseBean;

public class CoachSearchItemBean extends BaseBean {
    /**
     * Passed to AddCoachListener.onCoachAdded, together with the row position, when the add button
     * is tapped.
     */
    private String uid;
    private String realname;
    /**
     * Null or "" hides the project label. Any other value is shown after the fixed hint text.
     */
    private String renzheng_item;
    /**
     * Passed to FoxGlide.loadImageFade, with a fixed drawable as the fallback image.
     */
    private String touxiang;
    /**
     * Shows iv_is_vip only when it equals "Y" exactly; any other value, including null, hides the
     * icon.
     */
    private String is_show_huiyuan_icon;
    /**
     * Same rule as is_show_huiyuan_icon, applied to iv_is_authentication.
     */
    private String is_show_renzheng_icon;
    /**
     * Converted by ColorUtils.toColor and used as the text colour of tv_name.
     */
    private String color;
    /**
     * "Y" or "y" shows the grey already-added button with no click action. Anything else,
     * including null, shows the blue add button that reports taps.
     */
    private String is_already_add;
    /**
     * Not read by CoachSearchAdapter; it is kept only through its accessors and toString.
     */
    private String action;

    public String getAction() {
        return action;
    }

    public String getColor() {
        return color;
    }

    public String getIs_already_add() {
        return is_already_add;
    }

    public String getIs_show_huiyuan_icon() {
        return is_show_huiyuan_icon;
    }

    public String getIs_show_renzheng_icon() {
        return is_show_renzheng_icon;
    }

    public String getRealname() {
        return realname;
    }

    public String getRenzheng_item() {
        return renzheng_item;
    }

    public String getTouxiang() {
        return touxiang;
    }

    public String getUid() {
        return uid;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIs_already_add(String is_already_add) {
        this.is_already_add = is_already_add;
    }

    public void setIs_show_huiyuan_icon(String is_show_huiyuan_icon) {
        this.is_show_huiyuan_icon = is_show_huiyuan_icon;
    }

    public void setIs_show_renzheng_icon(String is_show_renzheng_icon) {
        this.is_show_renzheng_icon = is_show_renzheng_icon;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRenzheng_item(String renzheng_item) {
        this.renzheng_item = renzheng_item;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "CoachSearchItemBean{" +
                "uid='" + uid + '\'' +
                ", realname='" + realname + '\'' +
                ", renzheng_item='" + renzheng_item + '\'' +
                ", touxiang='" + touxiang + '\'' +
                ", is_show_huiyuan_icon='" + is_show_huiyuan_icon + '\'' +
                ", is_show_renzheng_icon='" + is_show_renzheng_icon + '\'' +
                ", color='" + color + '\'' +
                ", is_already_add='" + is_already_add + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
