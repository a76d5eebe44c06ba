/*
 * Holds one news feed: a list of banner entries and a list of article entries, under response,
 * error and message status fields. Each banner has a picture with its size and an index_go action,
 * value and text; each article has an id, title, thumbnail with size, source, time, action triple,
 * comment count, ad flag and tag picture.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class NewsAthleteInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean {
        public List<BannerBean> banner;
        public List<ListDataBean> list_data;


        public static class BannerBean extends BaseBean {

            public String index_pic;
            /**
             * Width and height are strings, so layout code parses them before working out a ratio;
             * for example "750" wide and "375" high give 2:1.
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
            public String arc_viewtype;
            public String source_name;
            public String arc_addtime;
            public String arc_action;
            public String arc_action_id;
            public String arc_action_text;
            public String comment_num;
            /**
             * The ad flag is a string, so a caller compares its text rather than testing a
             * boolean.
             */
            public String is_ad;
            public String tag_pic;
        }
    }
}
