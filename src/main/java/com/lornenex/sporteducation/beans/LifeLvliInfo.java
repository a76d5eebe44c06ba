/*
 * Carries one titled page of entries, each with an id, picture, time, title and content plus an
 * action, action_id and action_text triple, under response, error and message status fields.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * 我的 —— 我的体验
 */
public class LifeLvliInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean {

        public String page_title;
        public List<ListDataBean> list_data;


        public static class ListDataBean extends BaseBean {

            public String id;
            public String action;
            public String action_id;
            public String pic;
            public String time;
            public String title;
            public String content;
            public String action_text;

        }
    }
}
