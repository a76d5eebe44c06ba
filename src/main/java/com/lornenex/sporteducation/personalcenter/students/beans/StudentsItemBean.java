/*
 * Holds one entry of the student_data list as seven strings, with getters, setters and a toString
 * that prints each of them.
 */
package com.lornenex.sporteducation.personalcenter.students.beans;

import com.lornenex.baselib.beans.BaseBean;

public class StudentsItemBean extends BaseBean {
    /**
     * Shares uid, realname, touxiang and action with NowStudentItemBean, so code showing either
     * kind of entry can read those four the same way.
     */
    private String uid;
    /**
     * add_time and relieve_time are kept as raw strings; any parsing into a date or number is left
     * to whoever reads them.
     */
    private String add_time;
    private String relieve_time;
    private String renzheng_item;
    private String realname;
    private String touxiang;
    private String action;

    public String getAction() {
        return action;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getRealname() {
        return realname;
    }

    public String getRelieve_time() {
        return relieve_time;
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

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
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

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Each string field is wrapped in quotes, so a null prints as 'null' and cannot be told
        // apart from the text null.
        return "StudentsItemBean{" +
                "uid='" + uid + '\'' +
                ", add_time='" + add_time + '\'' +
                ", relieve_time='" + relieve_time + '\'' +
                ", renzheng_item='" + renzheng_item + '\'' +
                ", realname='" + realname + '\'' +
                ", touxiang='" + touxiang + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
