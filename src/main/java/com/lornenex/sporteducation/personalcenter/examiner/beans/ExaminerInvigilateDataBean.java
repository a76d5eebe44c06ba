/*
 * Describes one row of ExaminerDataBean.invigilate_data through seven string fields: start time,
 * item, status, count_down, kaodian_name, type and rank. Every value is stored as a String,
 * including those that look numeric or time-based, and no accessor checks or converts anything.
 * toString prints all seven fields quoted, in declaration order.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

public class ExaminerInvigilateDataBean extends BaseBean {
    private String exam_start_time;
    private String item;
    /**
     * status and type are free text here; no set of allowed values is enforced. Comparisons
     * against them must match the exact string, including case and spacing.
     */
    private String status;
    /**
     * count_down is whatever string was last set. Nothing in this class decrements it or ties it
     * to exam_start_time, so it does not change on its own.
     */
    private String count_down;
    private String kaodian_name;
    private String type;
    private String rank;

    public String getCount_down() {
        return count_down;
    }

    public String getExam_start_time() {
        return exam_start_time;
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

    public String getType() {
        return type;
    }

    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }

    public void setExam_start_time(String exam_start_time) {
        this.exam_start_time = exam_start_time;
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

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ExaminerInvigilateDataBean{" +
                "exam_start_time='" + exam_start_time + '\'' +
                ", item='" + item + '\'' +
                ", status='" + status + '\'' +
                ", count_down='" + count_down + '\'' +
                ", kaodian_name='" + kaodian_name + '\'' +
                ", type='" + type + '\'' +
                ", rank='" + rank + '\'' +
                '}';
    }
}
