/*
 * One entry of kaodian_data: three strings, kaodian_id, kaodian_name and kaodian_initials, each
 * stored and returned unchanged with no parsing or checks. Because the id is kept as a String, no
 * numeric range applies and leading zeros are kept. toString quotes all three values and prints
 * null for any that was never set.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

public class ScoreShowKaodianDataListBean extends BaseBean {

    private String kaodian_id;
    private String kaodian_name;
    private String kaodian_initials;

    public String getKaodian_id() {
        return kaodian_id;
    }

    public String getKaodian_initials() {
        return kaodian_initials;
    }

    public String getKaodian_name() {
        return kaodian_name;
    }

    public void setKaodian_id(String kaodian_id) {
        this.kaodian_id = kaodian_id;
    }

    public void setKaodian_initials(String kaodian_initials) {
        this.kaodian_initials = kaodian_initials;
    }

    public void setKaodian_name(String kaodian_name) {
        this.kaodian_name = kaodian_name;
    }

    @Override
    public String toString() {
        return "ScoreShowKaodianDataListBean{" +
                "kaodian_id='" + kaodian_id + '\'' +
                ", kaodian_name='" + kaodian_name + '\'' +
                ", kaodian_initials='" + kaodian_initials + '\'' +
                '}';
    }
}
