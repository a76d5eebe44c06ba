/*
 * Maps a reply listing coaches by project. It has the same layout as StudentDetailInfo: a heading
 * that embeds the total, such as 本站教练项目总计：25, and a list of per-person entries. All entry values
 * are strings.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

//{
//        "error": "0",
//        "message": "",
//        "response": "1",
//        "data": {
//        "title": "本站教练项目总计：25",
//        "list_data": [{},{}]
//        }
public class TeacherDetailInfo extends BaseBean {

    /**
     * error : 0
     * message :
     * response : 1
     * data : {"title":"本站教练项目总计：25","list_data":[{"uid":"63","item":"武术","color":"#fd703b","xiangmu_name":"响亮的我","is_show_renzheng_icon":"y","is_show_huiyuan_icon":"n"}]}
     */

    public int error;
    public String message;
    public int response;
    public DataBean data;

    public static class DataBean extends BaseBean {
        /**
         * title : 本站教练项目总计：25
         * list_data : [{"uid":"63","item":"武术","color":"#fd703b","xiangmu_name":"响亮的我","is_show_renzheng_icon":"y","is_show_huiyuan_icon":"n"}]
         */

        public String title;
        /**
         * Holds one entry per person. The sample holds a single entry.
         */
        public List<ListDataBean> list_data;

        public static class ListDataBean extends BaseBean {
            /**
             * uid : 63
             * item : 武术
             * color : #fd703b
             * xiangmu_name : 响亮的我
             * is_show_renzheng_icon : y
             * is_show_huiyuan_icon : n
             */

            public String uid;
            public String xiangmu;
            public String color;
            public String touxiang;
            public String realname;
            /**
             * xiangmu_name is free text set per person, as the sample value 响亮的我 shows.
             */
            public String xiangmu_name;
            public String is_show_renzheng_icon;
            /**
             * The two icon flags are set on their own. The sample has "y" for renzheng and "n" for
             * huiyuan.
             */
            public String is_show_huiyuan_icon;
            public String action;
        }
    }
}
