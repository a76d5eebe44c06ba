/*
 * Holds one reply under a comment: its id, time and text, its author, the user it answers, a
 * parent id in pid and the answered text in to_bobao_comment_content. It has the same comment
 * fields as AllCommsChildBean but lacks the avatar, the post fields and the nested reply list, so
 * replies stop at this level. Each field is a String reached through a plain getter and setter.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

public class ChildCommentsBean extends BaseBean {

    private String action;
    private String bobao_comment_id;
    private String bobao_comment_addtime;
    private String bobao_comment_content;
    private String uid;
    private String realname;
    private String is_expert;
    private String to_uid;
    private String to_realname;
    private String to_is_expert;
    /**
     * pid is a String like the other ids, and nothing here links it to a parent object.
     */
    private String pid;
    /**
     * to_bobao_comment_content is the one field here that AllCommsChildBean does not have.
     */
    private String to_bobao_comment_content;

    public String getAction() {
        return action;
    }

    public String getBobao_comment_id() {
        return bobao_comment_id;
    }

    public String getBobao_comment_addtime() {
        return bobao_comment_addtime;
    }

    public String getBobao_comment_content() {
        return bobao_comment_content;
    }

    public String getUid() {
        return uid;
    }

    public String getRealname() {
        return realname;
    }

    public String getIs_expert() {
        return is_expert;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public String getTo_realname() {
        return to_realname;
    }

    public String getTo_is_expert() {
        return to_is_expert;
    }

    public String getPid() {
        return pid;
    }

    public String getTo_bobao_comment_content() {
        return to_bobao_comment_content;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBobao_comment_id(String bobao_comment_id) {
        this.bobao_comment_id = bobao_comment_id;
    }

    public void setBobao_comment_addtime(String bobao_comment_addtime) {
        this.bobao_comment_addtime = bobao_comment_addtime;
    }

    public void setBobao_comment_content(String bobao_comment_content) {
        this.bobao_comment_content = bobao_comment_content;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setIs_expert(String is_expert) {
        this.is_expert = is_expert;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public void setTo_realname(String to_realname) {
        this.to_realname = to_realname;
    }

    public void setTo_is_expert(String to_is_expert) {
        this.to_is_expert = to_is_expert;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTo_bobao_comment_content(String to_bobao_comment_content) {
        this.to_bobao_comment_content = to_bobao_comment_content;
    }
}
