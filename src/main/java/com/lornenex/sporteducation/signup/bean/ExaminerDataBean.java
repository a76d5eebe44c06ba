/*
 * Payload of ExaminerBean that pairs a title string with the examiner_data list of
 * SignupExaminerBean entries. Both fields are plain storage: the getter hands back the stored list
 * itself, and either value is null until set. toString quotes the title and nests each entry's
 * toString.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class ExaminerDataBean extends BaseBean {

    private String title;
    private List<SignupExaminerBean> examiner_data;

    public List<SignupExaminerBean> getExaminer_data() {
        return examiner_data;
    }

    public String getTitle() {
        return title;
    }

    public void setExaminer_data(List<SignupExaminerBean> examiner_data) {
        this.examiner_data = examiner_data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ExaminerDataBean{" +
                "title='" + title + '\'' +
                ", examiner_data=" + examiner_data +
                '}';
    }
}
