/*
 * Result holder with public response and error codes and a message, plus data holding an order
 * info record and a nested list of key/value rows. All values are public String fields with no
 * accessors.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class PayOrderListInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        public InfoBean info;
        /**
         * This is a list of lists, like PayOrderDetailInfo's list_data: each outer element is a
         * list of rows, reached with two indexes.
         */
        public List<List<ListDataBean>> list_data;

        public static class InfoBean extends BaseBean {

            public String order_to;
            public String order_source;
            public String uid;
            public String order_number;
            public String order_price;
            public String dict_id;
        }

        public static class ListDataBean extends BaseBean {

            public String key_name;
            public String key_value;
            public String key_tag;
            public String key_id;
            public String show_arrow;
            /**
             * The numbered pairs key_name_1/key_value_1 and key_name_2/key_value_2 are separate
             * fields beside key_name/key_value, not a list. A row can therefore hold at most three
             * name/value pairs.
             */
            public String key_value_1;
            public String key_name_1;
            public String key_value_2;
            public String key_name_2;
        }
    }
}
