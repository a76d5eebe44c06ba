/*
 * Maps a reply for a live-report list page: top ad entries with picture sizes, a jump time and an
 * action triple, and a list of report entries with id, logo, name, date, view count, status text,
 * a y/n flag and a coloured type label. All fields are strings, so sizes, counts and dates need
 * parsing before use. No class here has logic.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

//"data": {
//        "ad_top": {
//        "jump_time": "5",
//        "ad_pic_height": "440",
//        "ad_pic_width": "722",
//        "ad_id": "188",
//        "ad_go_action_text": "列表",
//        "ad_go_action": "2",
//        "ad_go_action_id": "1"
//        },
//        "list_data": [{
//        "bobao_id": "163",
//        "bobao_time": "2018-07-14",
//        "view_num": "496",
//        "bobao_status": "已结束",
//        "online_is_show_up": "n",
//        "bobao_type_name_color": "#557ad0",
//        "bobao_type_name": "社区"
//        }]
//        }
//        }
public class TuwenzhiboInfo extends BaseBean {

    /**
     * error : 0
     * message :
     * response : 1
     * data : {"ad_top":{"jump_time":"5","ad_pic_height":"440","ad_pic_width":"722","ad_id":"188","ad_go_action_text":"列表","ad_go_action":"2","ad_go_action_id":"1"},"list_data":[{"bobao_id":"163","bobao_time":"2018-07-14","view_num":"496","bobao_status":"已结束","online_is_show_up":"n","bobao_type_name_color":"#557ad0","bobao_type_name":"社区"}]}
     */

    public int error;
    public String message;
    public int response;
    public DataBean data;

    public static class DataBean extends BaseBean {
        /**
         * ad_top : {"jump_time":"5","ad_pic_height":"440","ad_pic_width":"722","ad_id":"188","ad_go_action_text":"列表","ad_go_action":"2","ad_go_action_id":"1"}
         * list_data : [{"bobao_id":"163","bobao_time":"2018-07-14","view_num":"496","bobao_status":"已结束","online_is_show_up":"n","bobao_type_name_color":"#557ad0","bobao_type_name":"社区"}]
         */

        public List<AdTopBean> ad_top;
        /**
         * Holds one entry per report, in reply order.
         */
        public List<ListDataBean> list_data;

        /**
         * One top ad entry. Its fields match the ad_ keys in the sample, plus ad_pic.
         */
        public static class AdTopBean extends BaseBean {
            /**
             * jump_time : 5
             * ad_pic_height : 440
             * ad_pic_width : 722
             * ad_id : 188
             * ad_go_action_text : 列表
             * ad_go_action : 2
             * ad_go_action_id : 1
             */

            public String jump_time;
            /**
             * The sample sends height "440" and width "722" as strings.
             */
            public String ad_pic_height;
            public String ad_pic_width;
            /**
             * ad_pic is absent from the sample and stays null when not sent.
             */
            public String ad_pic;
            public String ad_id;
            public String ad_go_action_text;
            public String ad_go_action;
            public String ad_go_action_id;
        }

        /**
         * One report entry. bobao_status carries display text such as 已结束, not a code.
         */
        public static class ListDataBean extends BaseBean {
            /**
             * bobao_id : 163
             * bobao_time : 2018-07-14
             * view_num : 496
             * bobao_status : 已结束
             * online_is_show_up : n
             * bobao_type_name_color : #557ad0
             * bobao_type_name : 社区
             */

            public String bobao_id;
            /**
             * bobao_logo and bobao_name are absent from the sample entry and stay null when the
             * reply omits them.
             */
            public String bobao_logo;
            public String bobao_name;
            public String bobao_time;
            public String view_num;
            public String bobao_status;
            /**
             * online_is_show_up is a y/n string, "n" in the sample.
             */
            public String online_is_show_up;
            /**
             * A hex colour string such as "#557ad0" for the label in bobao_type_name.
             */
            public String bobao_type_name_color;
            public String bobao_type_name;
        }
    }
}
