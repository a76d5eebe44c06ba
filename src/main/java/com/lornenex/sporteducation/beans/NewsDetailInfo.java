/*
 * Carries one article's details: a web page address, share fields, a comment count and a flag for
 * showing the add-comment control, plus two lists, recent comments and related articles. Related
 * articles use the same id, title, thumbnail, source, time, action and ad fields as the news
 * feeds.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class NewsDetailInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean {

        public String arc_detail_wap_url;
        public String share_logo;
        public String share_title;
        public String share_url;
        public String comment_num;
        /**
         * A string flag, so the screen compares its text to decide whether to show the add-comment
         * control.
         */
        public String is_show_add_comment;
        public List<CommentListBean> comment_list;
        public List<AboutArcListBean> about_arc_list;


        /**
         * Each comment has an id, a dateline, author name, text, picture field and uid.
         */
        public static class CommentListBean extends BaseBean {

            public String cid;
            public String dateline;
            public String author;
            public String message;
            public String touxiang;
            public String uid;
        }

        public static class AboutArcListBean extends BaseBean {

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
            public String is_ad;


        }
    }
}
