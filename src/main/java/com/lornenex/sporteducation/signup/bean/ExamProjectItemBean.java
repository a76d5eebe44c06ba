package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

/**
 * One exam project (item name) to choose from.
 */
public class ExamProjectItemBean extends BaseBean {
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
