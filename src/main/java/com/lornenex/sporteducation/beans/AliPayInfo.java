/*
 * Holds a reply whose data carries a single ListDataBean with one order_string field.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

public class AliPayInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        /**
         * Despite its name, list_data holds one object rather than a list.
         */
        public ListDataBean list_data;

        public static class ListDataBean extends BaseBean {

            public String order_string;
        }
    }
}
