/*
 * Pairs a year string with a list of SignupRecordTimeBean entries, storing both exactly as set.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class SignupRecordDataBean extends BaseBean {

    /**
     * The year is a String, not a number, and nothing here parses or range-checks it, so sorting
     * or comparing it is done on the text.
     */
    private String year;
    /**
     * Null until set, and the list is stored by reference rather than copied.
     */
    private List<SignupRecordTimeBean> record_time_data;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<SignupRecordTimeBean> getRecord_time_data() {
        return record_time_data;
    }

    public void setRecord_time_data(List<SignupRecordTimeBean> record_time_data) {
        this.record_time_data = record_time_data;
    }

    @Override
    public String toString() {
        return "SignupRecordDataBean{" +
                "year='" + year + '\'' +
                ", record_time_data=" + record_time_data +
                '}';
    }
}
