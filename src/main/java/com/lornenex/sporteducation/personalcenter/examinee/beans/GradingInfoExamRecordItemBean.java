/*
 * Describes one exam record in a score query and also holds client-side state. Besides the reply
 * fields, isExpand and gradScoreDataBean let a record remember whether it is expanded and which
 * single-item score details are attached to it. isExpand starts as false and gradScoreDataBean
 * starts as null, so a fresh record reports collapsed with no details. That holds until
 * setExpand(true) and setGradScoreDataBean are called, and these two calls are independent of each
 * other.
 */
package com.lornenex.sporteducation.personalcenter.examinee.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 成绩查询 返回的bean中 data 字段的exam_record_data字段中的bean
 */

public class GradingInfoExamRecordItemBean extends BaseBean {
    private String baoming_id;
    private String exam_start_time;
    private String item;
    private String rank;
    private String kaodian_name;
    private String status;
    private String color;//考试成绩的背景
    /**
     * The getter is named isExpand() and the setter setExpand(), following the JavaBeans pattern
     * for booleans, while the field keeps its is prefix.
     */
    private boolean isExpand = false;
    /**
     * Stored as assigned, and setting it leaves isExpand unchanged. Callers that attach details
     * and expand the record must make both calls.
     */
    private GradScoreDataBean gradScoreDataBean;

    public String getBaoming_id() {
        return baoming_id;
    }

    public String getColor() {
        return color;
    }

    public String getExam_start_time() {
        return exam_start_time;
    }

    public GradScoreDataBean getGradScoreDataBean() {
        return gradScoreDataBean;
    }

    public String getItem() {
        return item;
    }

    public String getKaodian_name() {
        return kaodian_name;
    }

    public String getRank() {
        return rank;
    }

    public String getStatus() {
        return status;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setBaoming_id(String baoming_id) {
        this.baoming_id = baoming_id;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setExam_start_time(String exam_start_time) {
        this.exam_start_time = exam_start_time;
    }

    /**
     * Only changes the flag. Any attached gradScoreDataBean is kept when the record is collapsed.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setGradScoreDataBean(GradScoreDataBean gradScoreDataBean) {
        this.gradScoreDataBean = gradScoreDataBean;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setKaodian_name(String kaodian_name) {
        this.kaodian_name = kaodian_name;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Includes the expand flag and the nested GradScoreDataBean, so a log line grows with the
     * length of the attached score list.
     */
    @Override
    public String toString() {
        return "GradingInfoExamRecordItemBean{" +
                "baoming_id='" + baoming_id + '\'' +
                ", exam_start_time='" + exam_start_time + '\'' +
                ", item='" + item + '\'' +
                ", rank='" + rank + '\'' +
                ", kaodian_name='" + kaodian_name + '\'' +
                ", status='" + status + '\'' +
                ", color='" + color + '\'' +
                ", isExpand=" + isExpand +
                ", gradScoreDataBean=" + gradScoreDataBean +
                '}';
    }
}
