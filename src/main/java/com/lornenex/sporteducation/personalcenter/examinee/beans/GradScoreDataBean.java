/*
 * Carries the payload of a single-item score query: one GradScoreScoreInfoBean summary in
 * info_data and a list of GradScoreItemBean rows in score_data. GradingInfoExamRecordItemBean can
 * hold an instance of this class to attach these details to one exam record.
 */
package com.lornenex.sporteducation.personalcenter.examinee.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * 单项成绩查询 返回 data字段 中的bean
 */

public class GradScoreDataBean extends BaseBean {
    private GradScoreScoreInfoBean info_data;
    private List<GradScoreItemBean> score_data;

    public GradScoreScoreInfoBean getInfo_data() {
        return info_data;
    }

    /**
     * Returns the stored list itself rather than a copy, and returns null if no list was set.
     */
    public List<GradScoreItemBean> getScore_data() {
        return score_data;
    }

    public void setInfo_data(GradScoreScoreInfoBean info_data) {
        this.info_data = info_data;
    }

    public void setScore_data(List<GradScoreItemBean> score_data) {
        this.score_data = score_data;
    }

    @Override
    public String toString() {
        return "GradScoreDataBean{" +
                "info_data=" + info_data +
                ", score_data=" + score_data +
                '}';
    }
}
