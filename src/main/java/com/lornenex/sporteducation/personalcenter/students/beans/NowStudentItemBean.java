/*
 * Holds one entry of the now_student_data list as four strings, uid, realname, touxiang and
 * action, with getters, setters and a toString.
 */
package com.lornenex.sporteducation.personalcenter.students.beans;

import com.lornenex.baselib.beans.BaseBean;

public class NowStudentItemBean extends BaseBean {
    /**
     * uid is kept as a String, not a number, so it is passed on as text unchanged.
     */
    private String uid;
    private String realname;
    private String touxiang;
    /**
     * Every field is a String that starts as null, so an entry missing any value makes that getter
     * return null.
     */
    private String action;

    public String getAction() {
        return action;
    }

    public String getRealname() {
        return realname;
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

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "NowStudentDataBean{" +
                "uid='" + uid + '\'' +
                ", realname='" + realname + '\'' +
                ", touxiang='" + touxiang + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
