/*
 * Lists the verification options on a personal page: a uid and title, then entries with a name,
 * intro, picture, status and an action, action_id and icon, under response, error and message.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * 我的 —— 个人认证
 */
public class MinePersonRegBean extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean {

        public String uid;
        public String title;
        public List<ListDataBean> list_data;


        public static class ListDataBean extends BaseBean {

            public String key_name;
            public String key_intro;
            public String pic;
            public String renzheng_status;
            public String action;
            public String action_id;
            public String icon;
        }
    }
}
