/*
 * Holds the item_data list of plain strings, with one getter, one setter and a toString.
 */
package com.lornenex.sporteducation.organize_space.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class SelectedProjectDataBean extends BaseBean{
    /**
     * Items are kept as plain strings; null until set.
     */
    private List<String> item_data;

    public List<String> getItem_data() {
        return item_data;
    }

    public void setItem_data(List<String> item_data) {
        this.item_data = item_data;
    }

    @Override
    public String toString() {
        return "SelectedProjectDataBean{" +
                "item_data=" + item_data +
                '}';
    }
}
