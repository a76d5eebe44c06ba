/*
 * Payload of ScoreEnteringSubjectBean: one ScoreEnteringSubjectInfoBean and a list of
 * ScoreEnteringSubjectItemBean rows. Unlike the other payloads in this package, it has no title
 * field.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * 评分科目数据
 *
 */

public class ScoreEnteringSubjectDataBean extends BaseBean {
    private ScoreEnteringSubjectInfoBean info_data;
    /**
     * The subject list is kept and handed out by reference, with no copy. It is null until set, so
     * callers must handle null before iterating.
     */
    private List<ScoreEnteringSubjectItemBean> subject_data;

    public ScoreEnteringSubjectInfoBean getInfo_data() {
        return info_data;
    }

    public List<ScoreEnteringSubjectItemBean> getSubject_data() {
        return subject_data;
    }

    public void setInfo_data(ScoreEnteringSubjectInfoBean info_data) {
        this.info_data = info_data;
    }

    public void setSubject_data(List<ScoreEnteringSubjectItemBean> subject_data) {
        this.subject_data = subject_data;
    }

    @Override
    public String toString() {
        return "ScoreEnteringSubjectDataBean{" +
                "info_data=" + info_data +
                ", subject_data=" + subject_data +
                '}';
    }
}
