/*
 * Models one profile page: a page title, an InfoBean with profile text, counters and share fields,
 * and a list of titled sections whose entries each carry a go_action, go_action_id and
 * go_action_text triple. Status fields response, error and message sit beside data at the top
 * level, and every nested type is a static class, so each can be created on its own.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class JigouInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean {

        public String page_title;
        public InfoBean info;
        /**
         * kaitong_list is typed Object, so its shape is not fixed here; a reader must inspect or
         * cast the value before using it.
         */
        public Object kaitong_list;
        public List<ListDataBean> list_data;


        public static class InfoBean extends BaseBean {

            public String uid;
            public String realname;
            public String touxiang;
            public String star_type;
            public String intro;
            /**
             * This flag and counters such as pingjia_num and view_num are strings, not numbers, so
             * callers compare or parse the text themselves.
             */
            public String is_show_huiyuan_icon;
            public String pingjia_num;
            public String kaodian_time;
            public String view_num;
            public String kaodian_item;
            public BgPicBean bg_pic;
            public String share_title;
            public String share_logo;
            public String share_url;


            /**
             * Pairs a picture field with the same go_action triple the list entries use, plus a
             * play-button flag.
             */
            public static class BgPicBean extends BaseBean {

                public String go_action;
                public String go_action_text;
                public String go_action_id;
                public String is_show_play_btn;
                public String pic;

            }
        }

        public static class ListDataBean extends BaseBean {

            public String action;
            public String title;
            public String icon;
            /**
             * Each section owns its own list of ListBean entries, grouped under the section's
             * action, title and icon.
             */
            public List<ListBean> list;


            public static class ListBean extends BaseBean {

                public String key_id;
                public String name;
                public String pic;
                public String is_kaoguan;
                public String go_action_id;
                public String go_action_text;
                public String go_action;
                public String intro;
                public String file;

            }
        }
    }
}
