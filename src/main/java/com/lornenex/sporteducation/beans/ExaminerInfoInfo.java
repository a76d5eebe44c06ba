/*
 * Holds a result whose DataBean.list_data lists entries, each with a time, k_name and referee_item
 * string, all as public fields with no logic.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class ExaminerInfoInfo extends BaseBean {
    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean {
        public List<ListDataBean> list_data;


        public static class ListDataBean extends BaseBean {
            public String time;
            public String k_name;
            public String referee_item;
        }
    }
}
