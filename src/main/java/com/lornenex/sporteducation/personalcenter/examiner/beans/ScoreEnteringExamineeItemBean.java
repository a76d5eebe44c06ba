/*
 * One row of ScoreEnteringExamineeDataBean.examinee_data, made of six strings: baoming_id, uid,
 * realname, sign_sort, an_inch_photo and status. Accessors do no checks or conversion. toString
 * quotes every field in declaration order.
 */
package com.lornenex.sporteducation.personalcenter.examiner.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 评分考生条目数据
 *
 */

public class ScoreEnteringExamineeItemBean extends BaseBean {
    /**
     * Both ids are strings, so equality is textual: "07" and "7" count as different ids unless a
     * caller parses them.
     */
    private String baoming_id;
    private String uid;
    private String realname;
    private String sign_sort;
    private String an_inch_photo;
    /**
     * status is free text with no allowed set enforced here, so checks against it must match the
     * exact string.
     */
    private String status;

    public String getAn_inch_photo() {
        return an_inch_photo;
    }

    public String getBaoming_id() {
        return baoming_id;
    }

    public String getRealname() {
        return realname;
    }

    public String getSign_sort() {
        return sign_sort;
    }

    public String getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public void setAn_inch_photo(String an_inch_photo) {
        this.an_inch_photo = an_inch_photo;
    }

    public void setBaoming_id(String baoming_id) {
        this.baoming_id = baoming_id;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSign_sort(String sign_sort) {
        this.sign_sort = sign_sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "ScoreEnteringExamineeItemBean{" +
                "baoming_id='" + baoming_id + '\'' +
                ", uid='" + uid + '\'' +
                ", realname='" + realname + '\'' +
                ", sign_sort='" + sign_sort + '\'' +
                ", an_inch_photo='" + an_inch_photo + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
