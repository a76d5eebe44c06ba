/*
 * Plain result holder with response and error codes, a message, and a nested info carrying
 * is_free, order_to and order_number as Strings. Every field is public and has no accessors.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

public class OrderListSaveInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean{

        public InfoBean info;

        public static class InfoBean extends BaseBean{

            public String is_free;
            public String order_to;
            public String order_number;
        }
    }
}
