/*
 * Holds a reply made of response, error and message, plus a DataBean whose four strings give share
 * details and a detail page address.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

public class ActivityDetailInfo extends BaseBean {

    public int response;
    public int error;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {

        public String share_logo;
        public String share_url;
        public String share_title;
        public String detail_wap_url;
    }
}
