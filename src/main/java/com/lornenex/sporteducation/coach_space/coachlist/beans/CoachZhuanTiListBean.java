/*
 * A plain data holder for one group of list entries: a key_name, an action triple (action,
 * action_id, action_text) and a sub list of CoachZhuanTiListItembean entries, each of which
 * reports view type 288.
 */
package com.lornenex.sporteducation.coach_space.coachlist.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class CoachZhuanTiListBean extends BaseBean {
    private String key_name;
    private String action;
    private String action_id;
    private String action_text;
    /**
     * Null until setSub is called; the getter and setter hand over the same list reference, so
     * changes made through either side alter this bean.
     */
    private List<CoachZhuanTiListItembean> sub;

    public String getAction() {
        return action;
    }

    public String getAction_id() {
        return action_id;
    }

    public String getAction_text() {
        return action_text;
    }

    public String getKey_name() {
        return key_name;
    }

    public List<CoachZhuanTiListItembean> getSub() {
        return sub;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public void setAction_text(String action_text) {
        this.action_text = action_text;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public void setSub(List<CoachZhuanTiListItembean> sub) {
        this.sub = sub;
    }

    @Override
    public String toString() {
        // sub is printed through the list's own toString, which prints each element in turn, or as
        // null when unset.
        return "CoachZhuanTiListBean{" +
                "key_name='" + key_name + '\'' +
                ", action='" + action + '\'' +
                ", action_id='" + action_id + '\'' +
                ", action_text='" + action_text + '\'' +
                ", sub=" + sub +
                '}';
    }
}
