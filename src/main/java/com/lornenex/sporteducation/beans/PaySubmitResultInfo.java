/*
 * Plain result holder whose nested info carries only an order_number String, beside public
 * response and error codes and a message. It has no accessors.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

public class PaySubmitResultInfo extends BaseBean{

    public int response;
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean{

        public InfoBean info;

        public static class InfoBean extends BaseBean {

            public String order_number;
        }
    }
}
