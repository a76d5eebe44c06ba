/*
 * Holds the summary line of a single-item score query, kept in the info_data field of
 * GradScoreDataBean. It shares score, color and examiner_realname with GradScoreItemBean. It adds
 * the examinee's realname and the item, and it has no video, pic, cover or subject fields. All
 * values are strings that the setters store unchanged.
 */
package com.lornenex.sporteducation.personalcenter.examinee.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 考生管理 成绩查询 单项成绩查询 返回值bean
 */
public class GradScoreScoreInfoBean extends BaseBean {
    private String realname;//姓名
    private String score;//成绩
    private String color;//成绩色
    /**
     * This field is a string, like the item fields of the arrangement and grading record beans.
     */
    private String item;
    private String examiner_realname;//分析人名字

    public String getColor() {
        return color;
    }

    public String getExaminer_realname() {
        return examiner_realname;
    }

    public String getItem() {
        return item;
    }

    public String getRealname() {
        return realname;
    }

    public String getScore() {
        return score;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setExaminer_realname(String examiner_realname) {
        this.examiner_realname = examiner_realname;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * The output order differs from the declaration order: item is printed before color.
     */
    @Override
    public String toString() {
        return "GradScoreScoreInfoBean{" +
                "realname='" + realname + '\'' +
                ", score='" + score + '\'' +
                ", item='" + item + '\'' +
                ", color='" + color + '\'' +
                ", examiner_realname='" + examiner_realname + '\'' +
                '}';
    }
}
