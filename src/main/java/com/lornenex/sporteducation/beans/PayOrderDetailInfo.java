/*
 * Result holder with public response and error codes and a message, plus data holding a page
 * title, an info record of order status and action fields, and a nested list of key/value rows.
 * Everything is a public String field with no accessors.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class PayOrderDetailInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        public InfoBean info;
        public String page_title;
        /**
         * Each element of the outer list is itself a list of ListDataBean rows, so reading one row
         * takes two indexes, e.g. list_data.get(0).get(1).
         */
        public List<List<ListDataBean>> list_data;

        public static class InfoBean extends BaseBean {

            public String uid;
            public String order_status;
            public String action;
            public String action_text;
            public String action_id;
            public String standard_renew_name;
        }

        public static class ListDataBean extends BaseBean {

            public String key_tag;
            public String key_name;
            public String key_value;
            /**
             * is_right and show_copy are Strings, not booleans, so any yes/no reading of them is a
             * text comparison.
             */
            public String is_right;
            public String show_copy;
        }
    }
}
