/*
 * Holds one entry of the children_data list in an arrangement reply, pairing a uid with a
 * realname, both stored as strings exactly as set. GradingInfoChildrenItemBean has the same shape
 * but is a separate type, so the two cannot be swapped.
 */
package com.lornenex.sporteducation.personalcenter.examinee.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 获取考生安排 返回的bean data 字段中的 children_data 中的bean
 */

public class ExamineeArrangementChildBean extends BaseBean{
    private String uid;
    private String realname;

    public String getRealname() {
        return realname;
    }

    public String getUid() {
        return uid;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Each value is wrapped in single quotes, so an empty string shows up as '' in logs.
     */
    @Override
    public String toString() {
        return "ExamineeArrangementChildBean{" +
                "uid='" + uid + '\'' +
                ", realname='" + realname + '\'' +
                '}';
    }
}
