/*
 * Carries the payload of an arrangement reply: a title plus two lists, children_data of
 * ExamineeArrangementChildBean and exam_record_data of ExamineeArrangementItemBean. The getters
 * return the stored list references themselves, so a caller that modifies a returned list changes
 * this bean. Either list stays null until its setter runs.
 */
package com.lornenex.sporteducation.personalcenter.examinee.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * 获取考生安排 返回的bean data 字段中的 bean
 */

public class ExamineeArrangementDataBean extends BaseBean{
    private String title;
    /**
     * The field and accessor names keep the snake_case keys named in this class's Javadoc.
     * Renaming a field changes the accessor name that callers use.
     */
    private List<ExamineeArrangementChildBean> children_data;
    private List<ExamineeArrangementItemBean> exam_record_data;

    public List<ExamineeArrangementChildBean> getChildren_data() {
        return children_data;
    }

    public List<ExamineeArrangementItemBean> getExam_record_data() {
        return exam_record_data;
    }

    public String getTitle() {
        return title;
    }

    public void setChildren_data(List<ExamineeArrangementChildBean> children_data) {
        this.children_data = children_data;
    }

    public void setExam_record_data(List<ExamineeArrangementItemBean> exam_record_data) {
        this.exam_record_data = exam_record_data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ExamineeArrangementDataBean{" +
                "title='" + title + '\'' +
                ", children_data=" + children_data +
                ", exam_record_data=" + exam_record_data +
                '}';
    }
}
