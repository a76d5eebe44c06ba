/*
 * Menu entry holding a picture, a name, a time and an action triple, all as plain strings. It
 * meets AbsEntity through getViewType, returning 273. CoachList3MenuItemBean extends it to carry
 * the same fields under type 274. Accessors read and write fields directly with no checks, so any
 * field can be null.
 */
package com.lornenex.sporteducation.coach_space.coachlist.beans;

import com.lornenex.baselib.beans.BaseBean;
import com.zy.libs.recycler_view.AbsEntity;

public class CoachList8MenuItemBean extends BaseBean implements AbsEntity {
    private String pic;
    private String sub_name;
    /**
     * action, action_id and action_text are kept together as given; this class never validates or
     * interprets them.
     */
    private String action;
    private String action_id;
    private String action_text;
    private String sub_time;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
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

    public String getSub_time() {
        return sub_time;
    }

    public void setSub_time(String sub_time) {
        this.sub_time = sub_time;
    }

    /**
     * Each value is wrapped in quotes, so a null field prints as 'null', the same as the text
     * "null".
     */
    @Override
    public String toString() {
        return "CoachList8MenuItemBean{" +
                "pic='" + pic + '\'' +
                ", sub_name='" + sub_name + '\'' +
                ", action='" + action + '\'' +
                ", action_id='" + action_id + '\'' +
                ", action_text='" + action_text + '\'' +
                ", sub_time='" + sub_time + '\'' +
                '}';
    }

    @Override
    public int getViewType() {
        return 273;
    }
}
