/*
 * Wraps the item_data list of ExamProjectItemBean for ExamProjectBean's data field. The getter
 * returns the stored list itself, null until set, and toString prints the list.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class ExamProjectDataBean extends BaseBean {
    private List<ExamProjectItemBean> item_data;

    public List<ExamProjectItemBean> getItem_data() {
        return item_data;
    }

    public void setItem_data(List<ExamProjectItemBean> item_data) {
        this.item_data = item_data;
    }

    @Override
    public String toString() {
        return "ExamProjectDataBean{" +
                "item_data=" + item_data +
                '}';
    }
}
