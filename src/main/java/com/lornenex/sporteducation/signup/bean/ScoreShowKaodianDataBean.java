/*
 * Payload of ScoreShowKaodianBean carrying the kaodian_data list of ScoreShowKaodianDataListBean
 * entries. The getter returns the stored list itself, null until set, and toString prints each
 * entry through its own toString.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class ScoreShowKaodianDataBean extends BaseBean {
    private List<ScoreShowKaodianDataListBean> kaodian_data;

    public List<ScoreShowKaodianDataListBean> getKaodian_data() {
        return kaodian_data;
    }

    public void setKaodian_data(List<ScoreShowKaodianDataListBean> kaodian_data) {
        this.kaodian_data = kaodian_data;
    }

    @Override
    public String toString() {
        return "ScoreShowKaodianDataBean{" +
                "kaodian_data=" + kaodian_data +
                '}';
    }
}
