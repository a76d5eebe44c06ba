/*
 * Payload of SignupNoticeBean carrying the arc_data list of NewsRecommendListDataBean from the
 * shared beans package. The list is stored and returned by reference and is null until set, and
 * toString prints it through each element's toString.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.sporteducation.beans.NewsRecommendListDataBean;

import java.util.List;

public class SignupNoticeDataBean extends BaseBean {
    private List<NewsRecommendListDataBean> arc_data;

    public List<NewsRecommendListDataBean> getArc_data() {
        return arc_data;
    }

    public void setArc_data(List<NewsRecommendListDataBean> arc_data) {
        this.arc_data = arc_data;
    }

    @Override
    public String toString() {
        return "SignupNoticeDataBean{" +
                "arc_data=" + arc_data +
                '}';
    }
}
