/*
 * One section of a coach space page: a title, action and more strings, and two optional lists.
 * list holds CoachSpaceListItemItemBean rows, the input that
 * CoachSpaceCareerItemBean.createFromBean and CoachSpaceGloryItemBean.createFromItemBean take.
 * student_data holds CoachSpaceCourseStudentItemBean entries, with student_total stored beside it.
 */
package com.lornenex.sporteducation.coach_space.javabeans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class CoachSpaceListItemBean extends BaseBean {
    private String title;
    private String action;
    private String more;
    /**
     * Either list is null until set; the getters return the stored reference, so changes made
     * through it alter this bean.
     */
    private List<CoachSpaceListItemItemBean> list;
    private List<CoachSpaceCourseStudentItemBean> student_data;
    /**
     * A String kept apart from student_data, so it need not match that list's size; parse it
     * before doing any arithmetic with it.
     */
    private String student_total;
    private String str_1;

    public String getAction() {
        return action;
    }

    public List<CoachSpaceListItemItemBean> getList() {
        return list;
    }

    public String getMore() {
        return more;
    }

    public String getStr_1() {
        return str_1;
    }

    public List<CoachSpaceCourseStudentItemBean> getStudent_data() {
        return student_data;
    }

    public String getStudent_total() {
        return student_total;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setList(List<CoachSpaceListItemItemBean> list) {
        this.list = list;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setStr_1(String str_1) {
        this.str_1 = str_1;
    }

    public void setStudent_data(List<CoachSpaceCourseStudentItemBean> student_data) {
        this.student_data = student_data;
    }

    public void setStudent_total(String student_total) {
        this.student_total = student_total;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Both lists are printed through their own toString, element by element, or as null.
        return "CoachSpaceListItemBean{" +
                "title='" + title + '\'' +
                ", action='" + action + '\'' +
                ", more='" + more + '\'' +
                ", list=" + list +
                ", student_data=" + student_data +
                ", student_total='" + student_total + '\'' +
                ", str_1='" + str_1 + '\'' +
                '}';
    }
}
