/*
 * Groups a list of SignupmainItemData with a list of SignupMainGradeBean behind plain getters and
 * setters. Each list is kept by reference, so later changes the caller makes to a passed list show
 * through the getter.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class SignupPerformancePublicityDataBean extends BaseBean {

    /**
     * Either list stays null until its setter is called, so callers must check for null before
     * iterating.
     */
    private List<SignupmainItemData> item_data;
    private List<SignupMainGradeBean> rank_data;

    public List<SignupmainItemData> getItem_data() {
        return item_data;
    }

    public void setItem_data(List<SignupmainItemData> item_data) {
        this.item_data = item_data;
    }

    public List<SignupMainGradeBean> getRank_data() {
        return rank_data;
    }

    public void setRank_data(List<SignupMainGradeBean> rank_data) {
        this.rank_data = rank_data;
    }

    @Override
    public String toString() {
        // Each list's toString in turn calls the toString of its elements.
        return "SignupPerformancePublicityDataBean{" +
                "item_data=" + item_data +
                ", rank_data=" + rank_data +
                '}';
    }
}
