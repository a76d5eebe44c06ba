/*
 * Maps a search reply that groups hits into five sections, each with its own title, total, list of
 * hits and a "more" link. The JSON in the comments shows the shape. Every field name equals a key
 * in that sample, and every value except the top-level error and response is kept as a String. The
 * four person or school sections share one item layout under different class names. The article
 * section uses a separate layout built from arc_ fields. None of the classes has logic, so callers
 * must null-check any section or list the reply leaves out.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

//"error": "0",
//        "message": "",
//        "response": "1",
//        "data": {
//        "jigou": {
//        "title": "搜索相关机构结果",
//        "total": "3",
//        "list": [{}],
//        "go_text": "更多机构",
//        "go_action": "2",
//        "go_value": "182"
//        },
//        "jiaolian": {
//        "title": "搜索相关教练结果",
//        "total": "3",
//        "list": [],
//        "go_text": "更多教练",
//        "go_action": "3",
//        "go_value": "y"
//        },
//        "yundongyuan": {
//        "title": "搜索相关运动员结果",
//        "total": "3",
//        "list": [],
//        "go_text": "更多运动员",
//        "go_action": "4",
//        "go_value": ""
//        },
//        "yuanxiao": {
//        "title": "搜索相关院校结果",
//        "total": "3",
//        "list": [],
//        "go_text": "更多院校",
//        "go_action": "5",
//        "go_value": ""
//        },
//        "arc": {
//        "title": "搜索相关资讯结果",
//        "total": "3",
//        "list": [],
//        "go_text": "更多资讯",
//        "go_action": "25",
//        "go_value": ""
//        }
//        }
//        }
public class SearchResultInfo extends BaseBean {

    /**
     * error : 0
     * message :
     * response : 1
     * data : {"jigou":{"title":"搜索相关机构结果","total":"3","list":[{},{}],"go_text":"更多机构","go_action":"2","go_value":"182"},"jiaolian":{"title":"搜索相关教练结果","total":"3","list":[],"go_text":"更多教练","go_action":"3","go_value":"y"},"yundongyuan":{"title":"搜索相关运动员结果","total":"3","list":[],"go_text":"更多运动员","go_action":"4","go_value":""},"yuanxiao":{"title":"搜索相关院校结果","total":"3","list":[],"go_text":"更多院校","go_action":"5","go_value":""},"arc":{"title":"搜索相关资讯结果","total":"3","list":[],"go_text":"更多资讯","go_action":"25","go_value":""}}
     */

    public int error;
    public String message;
    public int response;
    /**
     * Holds the five result sections, each of which may be absent from a given reply.
     */
    public DataBean data;

    /**
     * Each field holds one section: jigou, jiaolian, yundongyuan, yuanxiao and arc. A section the
     * reply omits stays null, and callers have to check each one on its own before reading its
     * list.
     */
    public static class DataBean extends BaseBean {
        /**
         * jigou : {"title":"搜索相关机构结果","total":"3","list":[{},{}],"go_text":"更多机构","go_action":"2","go_value":"182"}
         * jiaolian : {"title":"搜索相关教练结果","total":"3","list":[],"go_text":"更多教练","go_action":"3","go_value":"y"}
         * yundongyuan : {"title":"搜索相关运动员结果","total":"3","list":[],"go_text":"更多运动员","go_action":"4","go_value":""}
         * yuanxiao : {"title":"搜索相关院校结果","total":"3","list":[],"go_text":"更多院校","go_action":"5","go_value":""}
         * arc : {"title":"搜索相关资讯结果","total":"3","list":[],"go_text":"更多资讯","go_action":"25","go_value":""}
         */


        public JigouBean jigou;
        public JiaolianBean jiaolian;
        public YundongyuanBean yundongyuan;
        public YuanxiaoBean yuanxiao;
        public ArcBean arc;

        /**
         * The first section. Besides its list, it carries the header text and the link parameters
         * for showing more results.
         */
        public static class JigouBean extends BaseBean {
            /**
             * title : 搜索相关机构结果
             * total : 3
             * list : [{},{}]
             * go_text : 更多机构
             * go_action : 2
             * go_value : 182
             *
             */

            public String title;
            /**
             * total is a String such as "3", so a count or comparison needs parsing first, and an
             * empty or missing value yields nothing numeric.
             */
            public String total;
            public String go_text;
            /**
             * go_text, go_action and go_value together describe the "more" link. In the sample,
             * go_action is "2", "3", "4", "5" and "25" across the five sections, and go_value may
             * be empty.
             */
            public String go_action;
            public String go_value;
            /**
             * The sample shows this list holding empty objects, in which case every ListBean field
             * is null.
             */
            public List<ListBean> list;

            /**
             * One hit in this section, described by a user id, item and colour, avatar and name,
             * project name, two y/n icon flags and an action string.
             */
            public static class ListBean extends BaseBean {
                public String uid;
                public String item;
                public String color;
                public String touxiang;
                public String realname;
                public String xiangmu_name;
                public String is_show_renzheng_icon;
                public String is_show_huiyuan_icon;
                public String action;
            }
        }

        /**
         * Same layout as JigouBean. Its sample go_value is "y" rather than a number.
         */
        public static class JiaolianBean extends BaseBean {
            /**
             * title : 搜索相关教练结果
             * total : 3
             * list : []
             * go_text : 更多教练
             * go_action : 3
             * go_value : y
             */

            public String title;
            public String total;
            public String go_text;
            public String go_action;
            public String go_value;
            public List<ListBeanXX> list;

            /**
             * Field-for-field identical to JigouBean.ListBean, declared again under its own name.
             */
            public static class ListBeanXX extends BaseBean {
                public String uid;
                public String item;
                public String color;
                public String touxiang;
                public String realname;
                public String xiangmu_name;
                public String is_show_renzheng_icon;
                public String is_show_huiyuan_icon;
                public String action;
            }
        }

        /**
         * Same layout again, with an empty go_value in the sample.
         */
        public static class YundongyuanBean extends BaseBean {
            /**
             * title : 搜索相关运动员结果
             * total : 3
             * list : []
             * go_text : 更多运动员
             * go_action : 4
             * go_value :
             */

            public String title;
            public String total;
            public String go_text;
            public String go_action;
            public String go_value;
            public List<ListBeanX> list;

            /**
             * Identical fields to the other person-style hit classes.
             */
            public static class ListBeanX extends BaseBean {
                public String uid;
                public String item;
                public String color;
                public String touxiang;
                public String realname;
                public String xiangmu_name;
                public String is_show_renzheng_icon;
                public String is_show_huiyuan_icon;
                public String action;
            }
        }

        /**
         * Same header and link fields as the other sections, with its own list type.
         */
        public static class YuanxiaoBean extends BaseBean {
            /**
             * title : 搜索相关院校结果
             * total : 3
             * list : []
             * go_text : 更多院校
             * go_action : 5
             * go_value :
             */

            public String title;
            public String total;
            public String go_text;
            public String go_action;
            public String go_value;
            public List<ListBeanXXX> list;

            /**
             * Identical fields to ListBean, ListBeanX and ListBeanXX.
             */
            public static class ListBeanXXX extends BaseBean {
                public String uid;
                public String item;
                public String color;
                public String touxiang;
                public String realname;
                public String xiangmu_name;
                public String is_show_renzheng_icon;
                public String is_show_huiyuan_icon;
                public String action;
            }
        }

        /**
         * The only section whose hits are articles rather than people or schools, so its list uses
         * a different item class.
         */
        public static class ArcBean extends BaseBean {
            /**
             * title : 搜索相关资讯结果
             * total : 3
             * list : []
             * go_text : 更多资讯
             * go_action : 25
             * go_value :
             */

            public String title;
            public String total;
            public String go_text;
            public String go_action;
            public String go_value;
            public List<ListBeanXXXX> list;

            /**
             * One article hit: id, name, add time, comment count, picture, source, view type and a
             * three-part action made of arc_action, its text and its id.
             */
            public static class ListBeanXXXX extends BaseBean {
                public String arc_id;
                public String arc_name;
                public String arc_addtime;
                public String comment_num;
                public String app_arc_pic;
                public String source_name;
                public String arc_viewtype;
                public String arc_action;
                public String arc_action_text;
                public String arc_action_id;
                /**
                 * is_ad is a y/n string, not a boolean.
                 */
                public String is_ad;
            }
        }
    }
}
