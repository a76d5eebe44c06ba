package com.lornenex.sporteducation.beans;

import com.google.gson.annotations.SerializedName;
import com.lornenex.baselib.beans.BaseBean;

/**
 * Reply to a WeChat prepay request. error 0 means the request went through; list_data.success
 * tells whether a prepay order was made, and then carries the fields PayReq needs.
 */
public class WXPrepareOrderInfo extends BaseBean {

    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {
        public ListDataBean list_data;

        public static class ListDataBean extends BaseBean {
            public boolean success;
            public String appid;
            public String partnerid;
            public String prepayid;
            public String noncestr;
            public String timestamp;
            @SerializedName("package")
            public String packageX;
            public String sign;
        }
    }
}
