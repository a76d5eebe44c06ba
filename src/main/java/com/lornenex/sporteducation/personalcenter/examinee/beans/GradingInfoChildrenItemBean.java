/*
 * Holds one entry of the children_data list in a score-query reply, a uid and realname pair stored
 * as strings exactly as set.
 */
package com.lornenex.sporteducation.personalcenter.examinee.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 成绩查询 返回的bean 中data字段的 children_data字段 中的bean
 */

public class GradingInfoChildrenItemBean extends BaseBean{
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

    @Override
    public String toString() {
        return "GradingInfoChildrenItemBean{" +
                "uid='" + uid + '\'' +
                ", realname='" + realname + '\'' +
                '}';
    }
}
