/*
 * Payload of ExaminerBean: a title, one ExaminerExaminerDataBean record and a list of
 * ExaminerInvigilateDataBean rows, each stored and returned without copying or checks.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class ExaminerDataBean extends BaseBean {
    private String title;
    private ExaminerExaminerDataBean examiner_data;
    /**
     * The list is kept by reference and is null until set, so a caller that iterates it must
     * handle null and will see any changes made elsewhere.
     */
    private List<ExaminerInvigilateDataBean> invigilate_data;

    public ExaminerExaminerDataBean getExaminer_data() {
        return examiner_data;
    }

    public List<ExaminerInvigilateDataBean> getInvigilate_data() {
        return invigilate_data;
    }

    public String getTitle() {
        return title;
    }

    public void setExaminer_data(ExaminerExaminerDataBean examiner_data) {
        this.examiner_data = examiner_data;
    }

    public void setInvigilate_data(List<ExaminerInvigilateDataBean> invigilate_data) {
        this.invigilate_data = invigilate_data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // List.toString prints the rows in brackets, each through its own toString. Two rows give
        // invigilate_data=[ExaminerInvigilateDataBean{...}, ExaminerInvigilateDataBean{...}], and
        // a null list prints as null.
        return "ExaminerDataBean{" +
                "title='" + title + '\'' +
                ", examiner_data=" + examiner_data +
                ", invigilate_data=" + invigilate_data +
                '}';
    }
}
