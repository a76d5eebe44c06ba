/*
 * Result holder with public response and error codes and a message, plus data.info carrying
 * vip_order_id, pay_name, pay_bank_card_name, pay_bank_card and pay_remarks as Strings. It has no
 * accessors.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

public class PaySubmitResult extends BaseBean{

    public int response;
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean{

        public InfoBean info;

        public static class InfoBean extends BaseBean{

            public String vip_order_id;
            public String pay_name;
            public String pay_bank_card_name;
            public String pay_bank_card;
            public String pay_remarks;
        }
    }
}
