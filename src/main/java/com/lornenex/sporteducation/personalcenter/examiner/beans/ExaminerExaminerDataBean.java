/*
 * Holds the two strings of ExaminerDataBean's examiner_data record, annual_trial_time and
 * jigou_name, with plain accessors and a quoting toString.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

public class ExaminerExaminerDataBean extends BaseBean {
    /**
     * Kept as plain text, with no date parsing or format check here, so any time arithmetic must
     * parse it first.
     */
    private String annual_trial_time;
    private String jigou_name;

    public String getAnnual_trial_time() {
        return annual_trial_time;
    }

    public String getJigou_name() {
        return jigou_name;
    }

    public void setAnnual_trial_time(String annual_trial_time) {
        this.annual_trial_time = annual_trial_time;
    }

    public void setJigou_name(String jigou_name) {
        this.jigou_name = jigou_name;
    }

    @Override
    public String toString() {
        return "ExaminerExaminerDataBean{" +
                "annual_trial_time='" + annual_trial_time + '\'' +
                ", jigou_name='" + jigou_name + '\'' +
                '}';
    }
}
