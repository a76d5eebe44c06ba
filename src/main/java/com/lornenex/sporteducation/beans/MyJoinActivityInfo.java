/*
 * Holds a titled list of joined activities, each with a name, intro, picture and time and a
 * go_action, go_action_id and go_action_text triple, under response, error and message status
 * fields.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class MyJoinActivityInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean {

        public String page_title;
        public List<ListDataBean> list_data;


        public static class ListDataBean extends BaseBean {

            public String key_name;
            public String key_intro;
            public String go_action_id;
            public String go_action;
            public String go_action_text;
            public String key_pic;
            public String key_time;

        }
    }
}
