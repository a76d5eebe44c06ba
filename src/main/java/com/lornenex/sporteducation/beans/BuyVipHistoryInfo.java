/*
 * Holds a reply whose data has a page title, an InfoBean holding only uid, and list_data of
 * orders. Each order has an id, color, name, intro, number, price and time as strings.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class BuyVipHistoryInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        public String page_title;
        public InfoBean info;
        public List<ListDataBean> list_data;

        public static class InfoBean extends BaseBean {

            public String uid;
        }

        public static class ListDataBean extends BaseBean {

            public String order_id;
            public String color;
            public String order_name;
            public String order_intro;
            public String order_number;
            /**
             * order_price is a String, so any arithmetic on it needs parsing first.
             */
            public String order_price;
            public String order_addtime;
        }
    }
}
