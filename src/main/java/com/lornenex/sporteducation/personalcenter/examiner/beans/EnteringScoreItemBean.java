/*
 * Describes one entry inside an EnteringScoreKaodianBean's item_data list as five strings. It has
 * plain accessors and a toString that quotes every value.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 阅卷评分项目
 *
 */

public class EnteringScoreItemBean extends BaseBean {
    private String apply_id;
    private String item;
    /**
     * rank and sign_num are kept as text, so any arithmetic or ordering needs the caller to parse
     * them first. A field that is never set stays null.
     */
    private String rank;
    private String dict_pic;
    private String sign_num;

    public String getApply_id() {
        return apply_id;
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

    public String getSign_num() {
        return sign_num;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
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

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes even when null, so an empty instance prints
        // apply_id='null', item='null' and so on.
        return "EnteringScoreItemBean{" +
                "apply_id='" + apply_id + '\'' +
                ", item='" + item + '\'' +
                ", rank='" + rank + '\'' +
                ", dict_pic='" + dict_pic + '\'' +
                ", sign_num='" + sign_num + '\'' +
                '}';
    }
}
