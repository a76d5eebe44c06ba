/*
 * Holds a single count string in its data block beside response, error and message, with toString
 * overrides on both levels for logging.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

public class MessageNumInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;

    @Override
    public String toString() {
        // Nests DataBean.toString through string concatenation; for response 1, error 0, message
        // "ok" and num "3" this gives MessageNumInfo{response=1, error=0, message='ok',
        // data=DataBean{num='3'}}, and a null data prints as data=null.
        return "MessageNumInfo{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }


    public static class DataBean extends BaseBean {

        public String num;

        @Override
        public String toString() {
            return "DataBean{" +
                    "num='" + num + '\'' +
                    '}';
        }
    }
}
