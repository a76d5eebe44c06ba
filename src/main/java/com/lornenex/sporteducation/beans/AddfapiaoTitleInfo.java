/*
 * Holds a reply whose data nests one InfoBean with fapiao_title, address_info and uid as strings.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

public class AddfapiaoTitleInfo extends BaseBean{

    public int response;
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        /**
         * info is a single object, not a list.
         */
        public InfoBean info;

        public static class InfoBean extends BaseBean {

            public String fapiao_title;
            public String address_info;
            public String uid;
        }
    }
}
