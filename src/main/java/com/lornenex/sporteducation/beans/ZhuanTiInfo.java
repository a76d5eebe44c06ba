/*
 * Models a response whose DataBean carries a TopicInfoBean, a ShareBean, a list of AdBean items
 * and a list of ArcListBean entries. All fields are public with no methods, and sizes, identifiers
 * and type values are kept as strings that nothing here parses or checks.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.AdBean;
import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.baselib.beans.ShareBean;

import java.util.List;

public class ZhuanTiInfo extends BaseBean {

    public int response;
    public DataBean data;
    public String message;
    public int error;

    public static class DataBean extends BaseBean{

        public TopicInfoBean topic_info;
        public ShareBean share_data;
        public List<AdBean> top_ad_data;
        public List<ArcListBean> arc_list;

        public static class TopicInfoBean extends BaseBean{

            public String topic_pic;
            public String action;
            public String topic_pic_height;
            public String action_id;
            public String topic_pic_width;
            public String action_text;
            public String topic_id;
            public String topic_title;
        }



        /**
         * arc_viewtype is a string, unlike the int view types returned by AbsEntity beans
         * elsewhere, and this class does not implement AbsEntity.
         */
        public static class ArcListBean extends BaseBean{

            public String arc_id;
            public String arc_name;
            public String arc_action;
            public String arc_action_id;
            public String arc_action_text;
            public String arc_viewtype;
            public String source_name;
            public String arc_addtime;
            public String app_arc_pic;
            public String app_arc_pic_width;
            public String app_arc_pic_height;


        }


    }
}
