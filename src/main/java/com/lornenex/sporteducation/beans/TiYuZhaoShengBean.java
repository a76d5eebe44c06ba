/*
 * Maps the reply that builds a landing page from a page title, an optional news block, a top ad
 * strip, a menu grid and a bottom ad strip. Gson fills it, and the menu entries use SerializedName
 * so they also accept two alternate key names. The ad classes for the top and bottom strips have
 * identical fields. Every value except error and response is kept as a String.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

//        key_name: "layout2",
//        action: "4",
//        action_text: "图文直播",
//        action_id: "1137"
public class TiYuZhaoShengBean extends BaseBean {

    public int error;
    public String message;
    public int response;
    public DataBean data;

    public static class DataBean extends BaseBean {
        public String page_title;
        public String news_title;
        public String news_icon;
        public String news_icon_width;
        public String news_icon_height;
        /**
         * is_show_news is a flag string deciding whether the news block, made of news_title,
         * news_icon with its size, and news_list, applies.
         */
        public String is_show_news;
        public List<NewsListBean> news_list;
        public List<AdTopBean> ad_top;
        public List<MenuListBean> menu_list;
        /**
         * bottom_ad uses BottomTopBean, which has the same fields as AdTopBean.
         */
        public List<BottomTopBean> bottom_ad;

        public static class NewsListBean extends BaseBean {
            public String arc_id;
            public String arc_name;
            public String arc_action;
            public String arc_action_text;
            public String arc_action_id;
        }

        public static class MenuListBean extends BaseBean {
            /**
             * key_name : en
             * action : 3
             * action_text : 列表
             * action_id : yuyan
             */

            public String is_need_login;
            public String action;
            public String action_id;
            public String action_text;
            /**
             * With alternate set, Gson fills key_icon from either "key_icon" or "pic". If both
             * keys appear, the one read last wins.
             */
            @SerializedName(value = "key_icon",alternate = "pic")
            public String key_icon;
            public String key_icon_width;
            public String key_icon_height;
            /**
             * key_name likewise accepts "index_name", so one menu class can read both key
             * spellings.
             */
            @SerializedName(value = "key_name",alternate = "index_name")
            public String key_name;
        }

        public static class BottomTopBean extends BaseBean {
            /**
             * ad_id : 719
             * ad_pic_width : 1082
             * ad_pic_height : 544
             * jump_time : 5
             * ad_go_action : 3
             * ad_go_action_text : 列表
             * ad_go_action_id : yuyan
             */

            public String ad_id;
            public String ad_pic;
            public String ad_pic_width;
            public String ad_pic_height;
            /**
             * jump_time is a string, "5" in the sample.
             */
            public String jump_time;
            public String ad_go_action;
            public String ad_go_action_text;
            public String ad_go_action_id;
        }

        public static class AdTopBean extends BaseBean {
            /**
             * ad_id : 719
             * ad_pic_width : 1082
             * ad_pic_height : 544
             * jump_time : 5
             * ad_go_action : 3
             * ad_go_action_text : 列表
             * ad_go_action_id : yuyan
             */

            public String ad_id;
            public String ad_pic;
            public String ad_pic_width;
            public String ad_pic_height;
            public String jump_time;
            public String ad_go_action;
            public String ad_go_action_text;
            public String ad_go_action_id;
        }
    }
}
