/*
 * One section of training data: a heading key_name, an action triple, filter options in seach and
 * the items themselves in sub. Getters return the stored objects directly, so a caller that
 * changes the returned list changes this bean.
 */
package com.lornenex.sporteducation.coach_space.coachlist.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class CoachPeiXunBean extends BaseBean {
    private String key_name;
    private String action;
    private String action_id;
    private String action_text;
    /**
     * Holds the CoachPeiXunSearchBean filter lists, or null when not set.
     */
    private CoachPeiXunSearchBean seach;
    /**
     * Items of view type 309; null, not empty, when never set.
     */
    private List<CoachPeiXunListItemBean> sub;

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public String getAction_text() {
        return action_text;
    }

    public void setAction_text(String action_text) {
        this.action_text = action_text;
    }

    public CoachPeiXunSearchBean getSeach() {
        return seach;
    }

    public void setSeach(CoachPeiXunSearchBean seach) {
        this.seach = seach;
    }

    public List<CoachPeiXunListItemBean> getSub() {
        return sub;
    }

    public void setSub(List<CoachPeiXunListItemBean> sub) {
        this.sub = sub;
    }

    /**
     * Nests the toString of seach and of each sub element.
     */
    @Override
    public String toString() {
        return "CoachPeiXunBean{" +
                "key_name='" + key_name + '\'' +
                ", action='" + action + '\'' +
                ", action_id='" + action_id + '\'' +
                ", action_text='" + action_text + '\'' +
                ", seach=" + seach +
                ", sub=" + sub +
                '}';
    }
}
