/*
 * Maps an article list reply. Each entry carries an article id, a name, an add time, a comment
 * count, a source, a view type and an action triple, plus an optional picture with its size and an
 * ad flag. All entry fields are strings, exactly as the keys appear.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class SportKeJiInfo extends BaseBean {

    /**
     * error : 0
     * message : 成功
     * response : 1
     * data : {"list_data":[{"arc_id":"1187","arc_name":"河南自行车运动受“科技流”和“绿色风” 影响","arc_addtime":"2018-10-12 00:00","comment_num":"0","source_name":"365国际旅行网","arc_viewtype":"30","arc_action":"3","arc_action_text":"文章ID","arc_action_id":"1187","is_ad":"n"},{"arc_id":"1186","arc_name":"隔屏互动\u2014\u2014K4体感飞轮健身单车","arc_addtime":"2018-10-12 00:00","comment_num":"0","source_name":"365国际旅行网","arc_viewtype":"10","arc_action":"4","arc_action_text":"图文直播","arc_action_id":"1186","is_ad":"n"},{"arc_id":"1185","arc_name":"奥运会运动智慧科技亮相\u201c上合青岛峰会\u201d","arc_addtime":"2018-10-12 00:00","comment_num":"0","source_name":"365国际旅行网","arc_viewtype":"10","arc_action":"12","arc_action_text":"广告链接","arc_action_id":"qqqq","is_ad":"y"}]}
     */

    public int error;
    public String message;
    public int response;
    public DataBean data;

    public static class DataBean extends BaseBean {
        /**
         * arc_id : 1187
         * arc_name : 河南自行车运动受“科技流”和“绿色风” 影响
         * arc_addtime : 2018-10-12 00:00
         * comment_num : 0
         * source_name : 365国际旅行网
         * arc_viewtype : 30
         * arc_action : 3
         * arc_action_text : 文章ID
         * arc_action_id : 1187
         * is_ad : n
         */

        public List<ListDataBean> list_data;

        /**
         * In the sample, entries share arc_addtime but differ in arc_viewtype ("30" or "10") and
         * arc_action ("3", "4", "12").
         */
        public static class ListDataBean extends BaseBean {
            public String arc_id;
            public String arc_name;
            public String arc_addtime;
            public String comment_num;
            /**
             * app_arc_pic is absent from the sample entries and stays null when not sent.
             */
            public String app_arc_pic;
            public String source_name;
            public String arc_viewtype;
            public String arc_action;
            public String arc_action_text;
            public String arc_action_id;
            /**
             * is_ad is "y" or "n". In the sample, the entry with "y" also has a non-numeric
             * arc_action_id.
             */
            public String is_ad;
            /**
             * Picture width and height come as strings, like the sizes in the other beans, and
             * stay null when there is no picture.
             */
            public String app_arc_pic_width;
            public String app_arc_pic_height;
        }
    }
}
