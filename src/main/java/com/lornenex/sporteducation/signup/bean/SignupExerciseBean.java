/*
 * One rank_kaodian_data entry of SignupOrganizeDataBean. It holds item, dict_pic, the baoming
 * start and end times and rank as strings behind getters and setters. The times stay unparsed, so
 * nothing here checks that the start comes before the end, and rank is never read as a number.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

public class SignupExerciseBean extends BaseBean {

    private String item;
    private String dict_pic;
    private String baoming_start_time;
    private String baoming_end_time;
    private String rank;
    /**
     * action, action_id and action_text are public fields with no accessors and are read and
     * written directly. toString leaves all three out, so its output never shows them, even when
     * they are set.
     */
    public String action;
    public String action_id;
    public String action_text;

    public String getBaoming_end_time() {
        return baoming_end_time;
    }

    public String getBaoming_start_time() {
        return baoming_start_time;
    }

    public String getDict_pic() {
        return dict_pic;
    }

    public String getItem() {
        return item;
    }

    public String getRank() {
        return rank;
    }

    public void setBaoming_end_time(String baoming_end_time) {
        this.baoming_end_time = baoming_end_time;
    }

    public void setBaoming_start_time(String baoming_start_time) {
        this.baoming_start_time = baoming_start_time;
    }

    public void setDict_pic(String dict_pic) {
        this.dict_pic = dict_pic;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    @Override
    public String toString() {
        return "SignupExerciseBean{" +
                "item='" + item + '\'' +
                ", dict_pic='" + dict_pic + '\'' +
                ", baoming_start_time='" + baoming_start_time + '\'' +
                ", baoming_end_time='" + baoming_end_time + '\'' +
                ", rank='" + rank + '\'' +
                '}';
    }
}
