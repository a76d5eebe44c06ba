/*
 * Holds one coach entry of the coach list. Every field is a String with a plain getter and setter,
 * so nothing is parsed, validated or formatted here. CoachListAdapter reads realname,
 * renzheng_item, add_time, relieve_time and touxiang; coach_uid and action are not read by the
 * shown adapters. toString quotes each field, so a null field prints as 'null' inside quotes.
 */
package com.lornenex.sporteducation.personalcenter.teachers.beans;

import com.lornenex.baselib.beans.BaseBean;

public class CoachItemBean extends BaseBean {
    /**
     * Set and read only through its accessors; CoachListAdapter does not display it.
     */
    private String coach_uid;
    /**
     * add_time
     *  - 添加时间
     * */
    private String add_time;
    /**
     * relieve_time
     *  - 解绑时间
     * */
    private String relieve_time;
    /**
     * renzheng_item
     *  - 认证项目
     * */
    private String renzheng_item;
    /**
     * realname
     *  - 姓名
     * */
    private String realname;
    /**
     * touxiang
     *  - 头像
     * */
    private String touxiang;
    /**
     * Not read by CoachListAdapter; it is kept only through its accessors and toString.
     */
    private String action;


    public String getAction() {
        return action;
    }

    /**
     * Returned exactly as stored. CoachListAdapter writes it straight into tv_add_time, so any
     * formatting must already be in the string.
     */
    public String getAdd_time() {
        return add_time;
    }

    public String getCoach_uid() {
        return coach_uid;
    }

    public String getRealname() {
        return realname;
    }

    /**
     * Like add_time, shown unchanged, in tv_relieve_time.
     */
    public String getRelieve_time() {
        return relieve_time;
    }

    /**
     * CoachListAdapter shows this value in tv_relationship.
     */
    public String getRenzheng_item() {
        return renzheng_item;
    }

    /**
     * Handed to Glide as the image source. If it is null or the load fails, the default avatar is
     * shown.
     */
    public String getTouxiang() {
        return touxiang;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setCoach_uid(String coach_uid) {
        this.coach_uid = coach_uid;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRelieve_time(String relieve_time) {
        this.relieve_time = relieve_time;
    }

    public void setRenzheng_item(String renzheng_item) {
        this.renzheng_item = renzheng_item;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }

    @Override
    public String toString() {
        return "CoachItemBean{" +
                "coach_uid='" + coach_uid + '\'' +
                ", add_time='" + add_time + '\'' +
                ", relieve_time='" + relieve_time + '\'' +
                ", renzheng_item='" + renzheng_item + '\'' +
                ", realname='" + realname + '\'' +
                ", touxiang='" + touxiang + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
