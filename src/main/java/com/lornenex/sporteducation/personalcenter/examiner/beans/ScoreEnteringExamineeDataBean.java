/*
 * Payload of ScoreEnteringExamineeBean: a title, one ScoreEnteringExamineeInfoBean header and a
 * list of ScoreEnteringExamineeItemBean rows. All are stored and returned as given.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * 评分考生数据
 *
 */

public class ScoreEnteringExamineeDataBean extends BaseBean{
    private String title;
    private ScoreEnteringExamineeInfoBean info_data;
    /**
     * The list is returned and stored by reference with no copy, so outside edits change this
     * bean. It is null until set, and callers must handle that before iterating.
     */
    private List<ScoreEnteringExamineeItemBean> examinee_data;

    public List<ScoreEnteringExamineeItemBean> getExaminee_data() {
        return examinee_data;
    }

    public ScoreEnteringExamineeInfoBean getInfo_data() {
        return info_data;
    }

    public String getTitle() {
        return title;
    }

    public void setExaminee_data(List<ScoreEnteringExamineeItemBean> examinee_data) {
        this.examinee_data = examinee_data;
    }

    public void setInfo_data(ScoreEnteringExamineeInfoBean info_data) {
        this.info_data = info_data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Nested beans and list rows print through their own toString methods, and any unset part
        // shows as null.
        return "ScoreEnteringExamineeDataBean{" +
                "title='" + title + '\'' +
                ", info_data=" + info_data +
                ", examinee_data=" + examinee_data +
                '}';
    }
}
