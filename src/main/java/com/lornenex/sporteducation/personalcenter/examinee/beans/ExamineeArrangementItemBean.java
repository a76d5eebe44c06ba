/*
 * Describes one exam record in the exam_record_data list of an arrangement reply. All seven
 * fields, including exam_start_time, time, rank and status, are plain strings. No parsing or
 * checking happens here, so any conversion to dates or numbers is left to the code that reads
 * them. Each setter stores its argument as given, null included.
 */
package com.lornenex.sporteducation.personalcenter.examinee.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 获取考生安排 返回的bean 中data的 exam_record_data 中的bean
 */

public class ExamineeArrangementItemBean extends BaseBean {
    private String baoming_id;
    private String exam_start_time;
    private String item;
    /**
     * Rank is kept as text, so comparing two ranks as strings orders them by character: "10" sorts
     * before "9".
     */
    private String rank;
    /**
     * This value is independent of exam_start_time; nothing here keeps the two consistent.
     */
    private String time;
    private String status;
    private String kaodian_name;

    public String getBaoming_id() {
        return baoming_id;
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

    public String getTime() {
        return time;
    }

    public void setBaoming_id(String baoming_id) {
        this.baoming_id = baoming_id;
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

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Lists every field in declaration order with quoted values.
     */
    @Override
    public String toString() {
        return "ExamineeArrangementItemBean{" +
                "baoming_id='" + baoming_id + '\'' +
                ", exam_start_time='" + exam_start_time + '\'' +
                ", item='" + item + '\'' +
                ", rank='" + rank + '\'' +
                ", time='" + time + '\'' +
                ", status='" + status + '\'' +
                ", kaodian_name='" + kaodian_name + '\'' +
                '}';
    }
}
