/*
 * Models a response whose data holds two dictionary lists, expert_rank_type_list and expert_type,
 * each item having dict_id, dict_name and is_select, plus a list of ListDataBean entries. Every
 * field is public with no methods, and flags such as is_select and the is_show_*_icon values are
 * strings whose allowed values are not fixed here.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class ZhuanJiaItemInfo extends BaseBean {

    public int error;
    public int response;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean{
        public List<ExpertRankTypeListBean> expert_rank_type_list;
        public List<ExpertTypeBean> expert_type;
        public List<ListDataBean> list_data;

        /**
         * Has the same three fields as ExpertTypeBean but is a separate type, so one cannot be
         * used where the other is expected.
         */
        public static class ExpertRankTypeListBean extends BaseBean {
            public String dict_id;
            public String dict_name;
            public String is_select;
        }

        public static class ExpertTypeBean extends BaseBean {
            public String dict_id;
            public String dict_name;
            public String is_select;
        }

        public static class ListDataBean extends BaseBean {
            public String color;
            public String item;
            public String realname;
            public String touxiang;
            public String uid;
            public String xiangmu_name;
            public String is_show_huiyuan_icon;
            public String is_show_renzheng_icon;
        }
    }


}
