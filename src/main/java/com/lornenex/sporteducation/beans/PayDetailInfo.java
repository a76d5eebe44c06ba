/*
 * Plain result holder with response and error codes and a message around data.info. That info
 * carries bank name, logo, card and name-note strings plus order_to, order_number and a note. All
 * fields are public and read directly, with no accessors.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

public class PayDetailInfo extends BaseBean{

    public int response;
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean{

        public InfoBean info;

        public static class InfoBean extends BaseBean {

            public String bank_name;
            public String bank_logo;
            public String bank_card;
            public String bank_name_note;
            public String order_to;
            public String order_number;
            public String note;
        }
    }
}
