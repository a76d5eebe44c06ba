/*
 * Holds the event entries a user has joined, each with a name, an experience id, content, a uid
 * and a go_action, go_action_id and go_action_text triple, wrapped with response, error and
 * message status fields.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * 参加赛事时间调查
 */
public class JoinEventInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean {
        public List<ListDataBean> list_data;


        public static class ListDataBean extends BaseBean {

            public String event_name;
            public String event_experience_id;
            public String event_content;
            public String uid;
            public String go_action_id;
            public String go_action;
            public String go_action_text;


        }
    }
}
