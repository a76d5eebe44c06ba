package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

/**
 * One exam date of the score search filters.
 */
public class ExamTimeItemBean extends BaseBean {
    private String exam_time;

    public String getExam_time() {
        return exam_time;
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }
}
