/*
 * Holds a list of article entries with id, title, thumbnail, view type, source, time, comment
 * count, ad flag and an action triple, wrapped with response, error and message status fields.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class NewsDetailResultInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean{
        public List<ListDataBean> list_data;


        public static class ListDataBean extends BaseBean {

            public String arc_id;
            public String arc_name;
            public String app_arc_pic;
            /**
             * arc_viewtype is a string, so a list adapter compares its text to choose a row
             * layout.
             */
            public String arc_viewtype;
            public String source_name;
            public String arc_addtime;
            public String comment_num;
            public String is_ad;
            public String arc_action;
            public String arc_action_id;
            public String arc_action_text;


        }
    }
}
