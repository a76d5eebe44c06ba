/*
 * The info_data block of SignupOrganizeDataBean, made of five strings: uid, user_role,
 * jg_space_pic, realname and touxiang. Each is stored and returned exactly as set, so user_role is
 * free text rather than a checked value and uid is never parsed as a number. The getters and
 * setters are independent, and no field is derived from another. toString quotes all five and
 * prints null for any never set.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

public class SignupOrganizationBean extends BaseBean {

    private String uid;
    private String user_role;
    private String jg_space_pic;
    private String realname;
    private String touxiang;

    public String getJg_space_pic() {
        return jg_space_pic;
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

    public String getUser_role() {
        return user_role;
    }

    public void setJg_space_pic(String jg_space_pic) {
        this.jg_space_pic = jg_space_pic;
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

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    @Override
    public String toString() {
        return "SignupOrganizationBean{" +
                "uid='" + uid + '\'' +
                ", user_role='" + user_role + '\'' +
                ", jg_space_pic='" + jg_space_pic + '\'' +
                ", realname='" + realname + '\'' +
                ", touxiang='" + touxiang + '\'' +
                '}';
    }
}
