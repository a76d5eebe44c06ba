/*
 * Carries the payload of an EnteringScoreBean: a title and a list of EnteringScoreKaodianBean
 * groups.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * 数据
 *
 */

public class EnteringScoreDataBean extends BaseBean{
    private String title;
    /**
     * The getter returns and the setter stores this exact list object, with no copy, so changes
     * through either reference show in the bean. It stays null until set.
     */
    private List<EnteringScoreKaodianBean> kaodian_data;

    public List<EnteringScoreKaodianBean> getKaodian_data() {
        return kaodian_data;
    }

    public String getTitle() {
        return title;
    }

    public void setKaodian_data(List<EnteringScoreKaodianBean> kaodian_data) {
        this.kaodian_data = kaodian_data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "EnteringScoreDataBean{" +
                "title='" + title + '\'' +
                ", kaodian_data=" + kaodian_data +
                '}';
    }
}
