/*
 * A dict_name and dict_value string pair used as a rank_data entry in ScoreSearchDataBean. Both
 * values are kept as plain strings; nothing here parses dict_value or ties it to dict_name.
 * toString quotes both.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

public class SignupMainGradeBean extends BaseBean {

    private String dict_name;
    private String dict_value;

    public String getDict_name() {
        return dict_name;
    }

    public String getDict_value() {
        return dict_value;
    }

    public void setDict_name(String dict_name) {
        this.dict_name = dict_name;
    }

    public void setDict_value(String dict_value) {
        this.dict_value = dict_value;
    }

    @Override
    public String toString() {
        return "SignupMainGradeBean{" +
                "dict_name='" + dict_name + '\'' +
                ", dict_value='" + dict_value + '\'' +
                '}';
    }
}
