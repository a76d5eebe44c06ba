/*
 * Holds a reply made of response, error and message, whose data wraps list_data: a list of
 * activities, each with a note, name, id, picture and add time as strings.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class ActivityListInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {
        /**
         * Reads as null until something sets it, because nothing here creates an empty list, so
         * check it before iterating.
         */
        public List<ListDataBean> list_data;

        public static class ListDataBean extends BaseBean {

            public String activity_note;
            public String activity_name;
            public String activity_id;
            public String activity_pic;
            public String activity_addtime;

        }
    }
}
