/*
 * Holds the data section of a picture-list reply: a title string and the PicListItemBean rows,
 * with accessors and a toString.
 */
package com.lornenex.sporteducation.organize_space.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class PicListDataBean extends BaseBean
{

    private String                title;
    /**
     * Picture rows, kept as the list that was set; null until set.
     */
    private List<PicListItemBean> list_data;

    public List<PicListItemBean> getList_data() {
        return list_data;
    }

    public String getTitle() {
        return title;
    }

    public void setList_data(List<PicListItemBean> list_data) {
        this.list_data = list_data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "PicListDataBean{" +
                "title='" + title + '\'' +
                ", list_data=" + list_data +
                '}';
    }

}
