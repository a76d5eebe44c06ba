/*
 * Maps a reply listing athletes: a heading line and a list of entries, each with a uid, a colour,
 * an avatar and name, a project name, two icon flags and an action. Every value is a String, and
 * no class here has logic.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

//"error": "0",
//        "message": "",
//        "response": "1",
//        "data": {
//        "title": "本站运动员总计：1505",
//        "list_data": [{},{}]
//        }
public class StudentDetailInfo extends BaseBean {

    /**
     * error : 0
     * message :
     * response : 1
     * data : {"title":"本站运动员总计：1505","list_data":[{"uid":"59","item":"武术","color":"#fd703b","xiangmu_name":"散打","is_show_renzheng_icon":"y","is_show_huiyuan_icon":"y"},{"uid":"58","item":"武术","color":"#fd703b","xiangmu_name":"散打","is_show_renzheng_icon":"y","is_show_huiyuan_icon":"y"}]}
     */

    public int error;
    public String message;
    public int response;
    public DataBean data;

    public static class DataBean extends BaseBean {
        /**
         * title : 本站运动员总计：1505
         * list_data : [{"uid":"59","item":"武术","color":"#fd703b","xiangmu_name":"散打","is_show_renzheng_icon":"y","is_show_huiyuan_icon":"y"},{"uid":"58","item":"武术","color":"#fd703b","xiangmu_name":"散打","is_show_renzheng_icon":"y","is_show_huiyuan_icon":"y"}]
         */

        public String title;
        /**
         * The heading already includes the site total as text, as in the sample 本站运动员总计：1505, so
         * no count field is sent separately.
         */
        public List<ListDataBean> list_data;

        public static class ListDataBean extends BaseBean {
            /**
             * uid : 59
             * item : 武术
             * color : #fd703b
             * xiangmu_name : 散打
             * is_show_renzheng_icon : y
             * is_show_huiyuan_icon : y
             *
             */

            public String uid;
            public String xiangmu;
            /**
             * color is a hex string such as "#fd703b", not a parsed colour.
             */
            public String color;
            /**
             * touxiang, realname and action are absent from the sample entries and stay null when
             * the reply leaves them out.
             */
            public String touxiang;
            public String realname;
            public String xiangmu_name;
            /**
             * Both icon flags are y/n strings. The sample has "y" for each.
             */
            public String is_show_renzheng_icon;
            public String is_show_huiyuan_icon;
            public String action;
        }
    }
}
