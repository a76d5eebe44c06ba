package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

/**
 * One project of the performance publicity filters.
 */
public class SignupmainItemData extends BaseBean {
    private String item;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
