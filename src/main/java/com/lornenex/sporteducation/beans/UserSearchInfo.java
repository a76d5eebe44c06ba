/*
 * Response model for a user search: error and message describe the reply, and data.list_data holds
 * one ListDataBean per user found. It has no methods.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * One page of users found by a search (UserSearchActivity).
 */
public class UserSearchInfo extends BaseBean {
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {
        public List<ListDataBean> list_data;

        public static class ListDataBean extends BaseBean {
            /**
             * Every entry field is a String, the icon flags included. Nothing in this model parses
             * or checks them.
             */
            public String uid;
            public String action;
            public String realname;
            public String color;
            public String xiangmu_name;
            public String item;
            public String touxiang;
            public String is_show_huiyuan_icon;
            public String is_show_renzheng_icon;
        }
    }
}
