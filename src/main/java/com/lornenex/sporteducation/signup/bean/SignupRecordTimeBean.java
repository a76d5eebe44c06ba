/*
 * Describes one time window by start and end strings, a count string and a list of strings.
 * Nothing ties rank_item_count to the size of rank_item_data, because the two are set
 * independently and may disagree, for example a count of "3" with a list of two entries.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class SignupRecordTimeBean extends BaseBean {

    /**
     * Start and end are raw strings, and nothing checks that the start comes before the end or
     * that either has a particular format.
     */
    private String exam_start_time;
    private String exam_end_time;
    /**
     * The count is text, so a caller doing arithmetic must parse it, and Integer.parseInt throws
     * NumberFormatException on null or non-numeric input.
     */
    private String rank_item_count;
    /**
     * The list is stored by reference and is null until set.
     */
    private List<String> rank_item_data;

    public String getExam_start_time() {
        return exam_start_time;
    }

    public void setExam_start_time(String exam_start_time) {
        this.exam_start_time = exam_start_time;
    }

    public String getExam_end_time() {
        return exam_end_time;
    }

    public void setExam_end_time(String exam_end_time) {
        this.exam_end_time = exam_end_time;
    }

    public String getRank_item_count() {
        return rank_item_count;
    }

    public void setRank_item_count(String rank_item_count) {
        this.rank_item_count = rank_item_count;
    }

    public List<String> getRank_item_data() {
        return rank_item_data;
    }

    public void setRank_item_data(List<String> rank_item_data) {
        this.rank_item_data = rank_item_data;
    }

    @Override
    public String toString() {
        return "SignupRecordTimeBean{" +
                "exam_start_time='" + exam_start_time + '\'' +
                ", exam_end_time='" + exam_end_time + '\'' +
                ", rank_item_count='" + rank_item_count + '\'' +
                ", rank_item_data=" + rank_item_data +
                '}';
    }
}
