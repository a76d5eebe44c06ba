/*
 * Holds one entry of a space-page section. key_id, name, time, intro and pic, plus the go_action,
 * go_action_id and go_action_text triple, are private behind getters and setters. career_pic,
 * tag_pic and tag_data are public with no accessors, so callers read and write them directly.
 * Every field starts null, and nothing here sets defaults.
 */
package com.lornenex.sporteducation.coach_space.javabeans;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.module.coach.model.TagData;

import java.util.List;

/**
 * One item of a space-page section list (CoachSpaceListItemBean.list): a career entry or an honour.
 * CoachSpaceCareerItemBean and CoachSpaceGloryItemBean are built from it.
 */
public class CoachSpaceListItemItemBean extends BaseBean {
    /**
     * Stored as a String. Nothing here checks that it is set or unique.
     */
    private String key_id;
    private String name;
    private String time;
    private String intro;
    private String pic;
    private String go_action;
    private String go_action_id;
    private String go_action_text;
    public String career_pic;//图片地址
    public String tag_pic;//TAG图片地址
    /**
     * The tag list is null when never set, not empty, so a reader must check it before iterating.
     */
    public List<TagData> tag_data;//标签数据

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getGo_action() {
        return go_action;
    }

    public void setGo_action(String go_action) {
        this.go_action = go_action;
    }

    public String getGo_action_id() {
        return go_action_id;
    }

    public void setGo_action_id(String go_action_id) {
        this.go_action_id = go_action_id;
    }

    public String getGo_action_text() {
        return go_action_text;
    }

    public void setGo_action_text(String go_action_text) {
        this.go_action_text = go_action_text;
    }
}
