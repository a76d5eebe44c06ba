/*
 * Holds a page title, the user's uid and a list of price options, each with a dict_id, name, price
 * and note, under response, error and message status fields.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * Description: <购买VIP选择充值金额的bean>
 */
public class NewBuyVipInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;


    public static class DataBean extends BaseBean {

        public String page_title;
        public InfoBean info;
        public List<PriceListBean> price_list;


        public static class InfoBean extends BaseBean {

            public String uid;

        }

        public static class PriceListBean extends BaseBean {

            public String dict_id;
            public String order_name;
            /**
             * The price is a string, so a caller parses it before any sum or comparison.
             */
            public String order_price;
            public String order_note;

        }
    }
}
