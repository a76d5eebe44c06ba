/*
 * Holds the data section of a course-list reply: the CourseListItemBean rows and a ShareBean, with
 * getters, setters and a toString that prints both.
 */
package com.lornenex.sporteducation.organize_space.beans;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.baselib.beans.ShareBean;

import java.util.List;

public class CourseListDataBean extends BaseBean {
    /**
     * Course rows, kept as the list that was set; null until set.
     */
    private List<CourseListItemBean> list_data;
    private ShareBean     share_data;

    public List<CourseListItemBean> getList_data() {
        return list_data;
    }

    public ShareBean getShare_data() {
        return share_data;
    }

    public void setList_data(List<CourseListItemBean> list_data) {
        this.list_data = list_data;
    }

    public void setShare_data(ShareBean share_data) {
        this.share_data = share_data;
    }

    @Override
    public String toString() {
        return "CourseListDataBean{" + "list_data=" + list_data + ", share_data=" + share_data + '}';
    }
}
