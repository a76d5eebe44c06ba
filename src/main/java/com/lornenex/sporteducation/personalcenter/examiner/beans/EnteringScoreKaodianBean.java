/*
 * Groups a list of EnteringScoreItemBean entries under one element of
 * EnteringScoreDataBean.kaodian_data. Alongside the list it holds the type, key_name and key_note
 * strings and a boolean isExpand flag. All accessors are plain, and isExpand is the only field
 * given an explicit starting value.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * 考点
 *
 */

public class EnteringScoreKaodianBean extends BaseBean {
    private String type;
    private String key_name;
    private String key_note;
    /**
     * The list reference is stored and returned as is, with no copy, so edits made through the
     * getter change this bean's contents.
     */
    private List<EnteringScoreItemBean> item_data;
    /**
     * Starts as false. The getter is isExpand and the setter is setExpand, so JavaBeans-style
     * tools see the property as "expand", not "isExpand".
     */
    private boolean isExpand=false;

    public List<EnteringScoreItemBean> getItem_data() {
        return item_data;
    }

    public String getKey_name() {
        return key_name;
    }

    public String getKey_note() {
        return key_note;
    }

    public String getType() {
        return type;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setItem_data(List<EnteringScoreItemBean> item_data) {
        this.item_data = item_data;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public void setKey_note(String key_note) {
        this.key_note = key_note;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "EnteringScoreKaodianBean{" +
                "type='" + type + '\'' +
                ", key_name='" + key_name + '\'' +
                ", key_note='" + key_note + '\'' +
                ", item_data=" + item_data +
                ", isExpand=" + isExpand +
                '}';
    }
}
