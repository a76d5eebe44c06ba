/*
 * Carries the result of a login: response, error and message status fields and a DataBean
 * describing the user, including role, mobile, VIP, audit and push-tag values. Every DataBean
 * field is public, and eight of them also have a getter and setter pair; both routes read and
 * write the same storage, so a value set through one is seen through the other. All user values
 * are strings apart from push_tag, which is a list.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.ArrayList;

/**
 * 登陆信息bean
 */

public class LogInInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        /**
         * Fields with no accessor, such as realname, touxiang, action, password and
         * push_tag_status, can only be read and written directly.
         */
        public String uid;
        public String realname;
        public String touxiang;
        public String action;
        public String action_id;
        public String action_text;
        public String user_role;
        public String user_mobile;
        public String password;
        public String vip_status;
        public String pwd_edit_content;
        public String is_consult_expert;
        public String is_can_guardian;
        public String auth_audit_status;
        public String push_tag_status;
        public ArrayList<String> push_tag;//这里用来标识被不同注册来源注册的用户
        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getIs_consult_expert() {
            return is_consult_expert;
        }

        public void setIs_consult_expert(String is_consult_expert) {
            this.is_consult_expert = is_consult_expert;
        }

        public String getUser_role() {
            return user_role;
        }

        public void setUser_role(String user_role) {
            this.user_role = user_role;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile = user_mobile;
        }

        public String getVip_status() {
            return vip_status;
        }

        public void setVip_status(String vip_status) {
            this.vip_status = vip_status;
        }

        public String getIs_can_guardian() {
            return is_can_guardian;
        }

        public void setIs_can_guardian(String is_can_guardian) {
            this.is_can_guardian = is_can_guardian;
        }

        public String getAuth_audit_status() {
            return auth_audit_status;
        }

        public void setAuth_audit_status(String auth_audit_status) {
            this.auth_audit_status = auth_audit_status;
        }

        /**
         * Returns the stored list itself with no copy, so adding to or clearing the returned list
         * changes this bean.
         */
        public ArrayList<String> getPush_tag() {
            return push_tag;
        }

        public void setPush_tag(ArrayList<String> push_tag) {
            this.push_tag = push_tag;
        }
    }
}
