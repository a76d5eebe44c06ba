/*
 * Holds one comment with its author, the user it answers, the post it belongs to and a list of
 * ChildCommentsBean replies, all as strings apart from that list. Each field is private and
 * reached through its own getter and setter pair. Nothing is computed, so every getter returns
 * exactly what was last set, or null.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * description:二级评论的评论用的Bean
 */

public class AllCommsChildBean extends BaseBean{

    private String action;
    /**
     * bobao_id, bobao_comment_id and bobao_arc_id are kept side by side, and the bean never checks
     * one against another.
     */
    private String bobao_id;
    private String bobao_comment_id;
    private String bobao_comment_addtime;
    private String bobao_comment_content;
    private String bobao_arc_id;
    /**
     * The to_bobao_arc_ fields hold the target post's time, picture, content, width and height.
     */
    private String to_bobao_arc_addtime;
    private String to_bobao_arc_pic;
    private String to_bobao_arc_content;
    /**
     * Width and height are strings, so any code that lays out with them has to parse them itself.
     */
    private String to_bobao_arc_width;
    private String to_bobao_arc_height;
    private String uid;
    private String realname;
    private String touxiang;
    /**
     * is_expert and to_is_expert are strings, not booleans, so the reader of this bean decides
     * which values count as set.
     */
    private String is_expert;
    /**
     * to_uid, to_realname and to_is_expert describe the user this comment answers, in parallel
     * with uid, realname and is_expert for its author.
     */
    private String to_uid;
    private String to_realname;
    private String to_is_expert;
    private String pid;
    /**
     * child_count is stored separately from child, and nothing here keeps the two in step, so the
     * count can differ from child.size().
     */
    private String child_count;
    private List<ChildCommentsBean> child;

    public String getAction() {
        return action;
    }

    public String getBobao_id() {
        return bobao_id;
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

    public String getBobao_arc_id() {
        return bobao_arc_id;
    }

    public String getTo_bobao_arc_addtime() {
        return to_bobao_arc_addtime;
    }

    public String getTo_bobao_arc_pic() {
        return to_bobao_arc_pic;
    }

    public String getTo_bobao_arc_content() {
        return to_bobao_arc_content;
    }

    public String getTo_bobao_arc_width() {
        return to_bobao_arc_width;
    }

    public String getTo_bobao_arc_height() {
        return to_bobao_arc_height;
    }

    public String getUid() {
        return uid;
    }

    public String getRealname() {
        return realname;
    }

    public String getTouxiang() {
        return touxiang;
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

    public String getChild_count() {
        return child_count;
    }

    /**
     * Returns the stored list reference, or null when unset. Callers that iterate it must handle
     * null, and edits to the returned list change this bean.
     */
    public List<ChildCommentsBean> getChild() {
        return child;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBobao_id(String bobao_id) {
        this.bobao_id = bobao_id;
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

    public void setBobao_arc_id(String bobao_arc_id) {
        this.bobao_arc_id = bobao_arc_id;
    }

    public void setTo_bobao_arc_addtime(String to_bobao_arc_addtime) {
        this.to_bobao_arc_addtime = to_bobao_arc_addtime;
    }

    public void setTo_bobao_arc_pic(String to_bobao_arc_pic) {
        this.to_bobao_arc_pic = to_bobao_arc_pic;
    }

    public void setTo_bobao_arc_content(String to_bobao_arc_content) {
        this.to_bobao_arc_content = to_bobao_arc_content;
    }

    public void setTo_bobao_arc_width(String to_bobao_arc_width) {
        this.to_bobao_arc_width = to_bobao_arc_width;
    }

    public void setTo_bobao_arc_height(String to_bobao_arc_height) {
        this.to_bobao_arc_height = to_bobao_arc_height;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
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

    public void setChild_count(String child_count) {
        this.child_count = child_count;
    }

    public void setChild(List<ChildCommentsBean> child) {
        this.child = child;
    }


}
