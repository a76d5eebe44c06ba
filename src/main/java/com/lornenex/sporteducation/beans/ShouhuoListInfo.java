/*
 * Maps a reply listing shipping addresses. Each entry holds an address id, an owner uid and the
 * whole address as one text field.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class ShouhuoListInfo extends BaseBean {

    /**
     * error : 0
     * message :
     * response : 1
     * data : {"list_data":[{"address_id":"2","uid":"1","address_info":"阿斯顿发大厦安阿斯顿发大厦安阿斯顿发的撒"},{"address_id":"9","uid":"1","address_info":"231325464654856465"}]}
     */

    public int error;
    public String message;
    public int response;
    public DataBean data;

    public static class DataBean extends BaseBean {
        /**
         * address_id : 2
         * uid : 1
         * address_info : 阿斯顿发大厦安阿斯顿发大厦安阿斯顿发的撒
         */

        public List<ListDataBean> list_data;

        public static class ListDataBean extends BaseBean {
            public String address_id;
            public String uid;
            /**
             * The address comes as a single free-text string, not split into parts.
             */
            public String address_info;
        }
    }
}
