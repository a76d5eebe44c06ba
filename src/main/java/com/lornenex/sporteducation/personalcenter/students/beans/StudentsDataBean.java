/*
 * Wraps the student_data list of StudentsItemBean entries carried as the payload of StudentsBean.
 */
package com.lornenex.sporteducation.personalcenter.students.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class StudentsDataBean extends BaseBean {

    private List<StudentsItemBean> student_data;

    /**
     * Returns the stored list itself, which may be null or empty, so callers should check both.
     */
    public List<StudentsItemBean> getStudent_data() {
        return student_data;
    }

    public void setStudent_data(List<StudentsItemBean> student_data) {
        this.student_data = student_data;
    }

    @Override
    public String toString() {
        return "StudentsDataBean{" +
                "student_data=" + student_data +
                '}';
    }
}
