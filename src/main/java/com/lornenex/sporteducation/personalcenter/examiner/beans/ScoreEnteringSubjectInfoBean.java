/*
 * Info record of ScoreEnteringSubjectDataBean: two is_show_ flags, a score and a
 * submit_public_time, all held as strings. Accessors store and return them unchanged, and toString
 * quotes each field in declaration order.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 科目信息
 *
 */

public class ScoreEnteringSubjectInfoBean extends BaseBean{
    /**
     * The is_show_ flags are strings, not booleans, so callers must compare text. A check written
     * for one textual form will not match another; "1" and "true" are not treated alike here.
     */
    private String is_show_total_score;
    /**
     * score is text, so "90" and "90.0" are different values unless a caller parses them as
     * numbers.
     */
    private String score;
    private String is_show_submit_public;
    private String submit_public_time;

    public String getIs_show_submit_public() {
        return is_show_submit_public;
    }

    public String getIs_show_total_score() {
        return is_show_total_score;
    }

    public String getScore() {
        return score;
    }

    public String getSubmit_public_time() {
        return submit_public_time;
    }

    public void setIs_show_submit_public(String is_show_submit_public) {
        this.is_show_submit_public = is_show_submit_public;
    }

    public void setIs_show_total_score(String is_show_total_score) {
        this.is_show_total_score = is_show_total_score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSubmit_public_time(String submit_public_time) {
        this.submit_public_time = submit_public_time;
    }

    @Override
    public String toString() {
        return "ScoreEnteringSubjectInfoBean{" +
                "is_show_total_score='" + is_show_total_score + '\'' +
                ", score='" + score + '\'' +
                ", is_show_submit_public='" + is_show_submit_public + '\'' +
                ", submit_public_time='" + submit_public_time + '\'' +
                '}';
    }
}
