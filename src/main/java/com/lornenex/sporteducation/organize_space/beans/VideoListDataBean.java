/*
 * Holds the data section of a video-list reply: a title string and the VideoListItemBean rows,
 * with accessors and a toString.
 */
package com.lornenex.sporteducation.organize_space.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class VideoListDataBean extends BaseBean
{
    @Override
    public String toString() {
        return "VideoListDataBean{" +
                "title='" + title + '\'' +
                ", list_data=" + list_data +
                '}';
    }

    private String                  title;
    /**
     * Video rows, kept as the list that was set; null until set.
     */
    private List<VideoListItemBean> list_data;

    public List<VideoListItemBean> getList_data() {
        return list_data;
    }

    public String getTitle() {
        return title;
    }

    public void setList_data(List<VideoListItemBean> list_data) {
        this.list_data = list_data;
    }

    public void setTitle(String title) {
        this.title = title;
    }



}
