package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * Welcome (splash) ad: the first list_data entry is shown for jump_time seconds and opens its action on tap.
 */
public class WelcomeInfo extends BaseBean {
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {
        public List<ListDataBean> list_data;

        public static class ListDataBean extends BaseBean {
            public String ad_pic;
            public String ad_go_action;
            public String ad_go_action_id;
            public String ad_go_action_text;
            public String umeng_event;
            public String partner_ad_id;
            public String jump_time;
        }
    }
}
