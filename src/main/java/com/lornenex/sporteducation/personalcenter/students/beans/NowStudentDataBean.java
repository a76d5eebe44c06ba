/*
 * Wraps the now_student_data list of NowStudentItemBean entries that NowStudentBean carries as its
 * data payload.
 */
package com.lornenex.sporteducation.personalcenter.students.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class NowStudentDataBean extends BaseBean {

    /**
     * The getter returns this same list, not a copy, so any change made through it shows in the
     * bean.
     */
    private List<NowStudentItemBean> now_student_data;

    public List<NowStudentItemBean> getNow_student_data() {
        return now_student_data;
    }

    public void setNow_student_data(List<NowStudentItemBean> now_student_data) {
        this.now_student_data = now_student_data;
    }

    @Override
    public String toString() {
        return "NowStudentDataBean{" +
                "now_student_data=" + now_student_data +
                '}';
    }
}
