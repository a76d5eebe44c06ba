/*
 * Holds another news feed of banner entries and article entries under response, error and message.
 * Banners have a picture, its size and an index_go action, value and text; articles have an id,
 * title, thumbnail with size, source, time, action triple, view type, ad flag and comment count.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class NewsOrganizationInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean{
        public List<BannerBean> banner;
        public List<ListDataBean> list_data;


        public static class BannerBean extends BaseBean{

            public String index_pic;
            /**
             * Sizes are strings, so parse before use; "640" by "320" gives a 2:1 ratio.
             */
            public String index_pic_width;
            public String index_pic_height;
            public String index_go_action;
            public String index_go_value;
            public String index_go_text;
        }

        public static class ListDataBean extends BaseBean {

            public String arc_id;
            public String arc_name;
            public String app_arc_pic;
            public String app_arc_pic_width;
            public String app_arc_pic_height;
            public String source_name;
            public String arc_addtime;
            public String arc_action;
            public String arc_action_id;
            public String arc_action_text;
            public String arc_viewtype;
            public String is_ad;
            public String comment_num;
        }
    }
}
