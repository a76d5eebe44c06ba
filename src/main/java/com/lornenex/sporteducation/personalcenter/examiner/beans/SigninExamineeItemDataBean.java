/*
 * Carries one entry's apply_id, item, rank, dict_pic and sign_num as plain strings, with accessors
 * and a toString.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

public class SigninExamineeItemDataBean extends BaseBean {

    /**
     * Every field is a String that is stored and returned unchanged, with no parsing or
     * validation, so null or empty values reach callers as they are.
     */
    private String apply_id;
    private String item;
    private String rank;
    private String dict_pic;
    private String sign_num;

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getDict_pic() {
        return dict_pic;
    }

    public void setDict_pic(String dict_pic) {
        this.dict_pic = dict_pic;
    }

    public String getSign_num() {
        return sign_num;
    }

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an empty string shows as '' and a null shows
        // as 'null'.
        return "SigninExamineeItemDataBean{" +
                "apply_id='" + apply_id + '\'' +
                ", item='" + item + '\'' +
                ", rank='" + rank + '\'' +
                ", dict_pic='" + dict_pic + '\'' +
                ", sign_num='" + sign_num + '\'' +
                '}';
    }
}
