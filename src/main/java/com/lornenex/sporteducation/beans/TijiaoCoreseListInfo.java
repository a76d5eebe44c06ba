/*
 * Maps a reply listing products for submission or purchase. Each entry carries an id, a title, a
 * picture, a description, a price, a uid and a go_action triple. In the sample, go_action is "14"
 * and go_action_id is "pay". All values are strings.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

//{"error":"0","message":"列表加载","response":"1","data":{"list_data":[{"product_id":"44","product_title":"售卖v会员卡","product_content":"售卖v会员卡123123123123","product_price":"5000.00","uid":"","go_action":"14","go_action_text":"其它跳转","go_action_id":"pay"}]}}
public class TijiaoCoreseListInfo extends BaseBean {

    /**
     * error : 0
     * message : 列表加载
     * response : 1
     * data : {"list_data":[{"product_id":"44","product_title":"售卖v会员卡","product_content":"售卖v会员卡123123123123","product_price":"5000.00","uid":"","go_action":"14","go_action_text":"其它跳转","go_action_id":"pay"}]}
     */

    public int error;
    public String message;
    public int response;
    public DataBean data;

    public static class DataBean extends BaseBean {
        /**
         * product_id : 44
         * product_title : 售卖v会员卡
         * product_content : 售卖v会员卡123123123123
         * product_price : 5000.00
         * uid :
         * go_action : 14
         * go_action_text : 其它跳转
         * go_action_id : pay
         */

        public List<ListDataBean> list_data;

        public static class ListDataBean extends BaseBean {
            public String product_id;
            public String product_title;
            /**
             * product_pic is absent from the sample and stays null when not sent.
             */
            public String product_pic;
            public String product_content;
            /**
             * product_price is a decimal string such as "5000.00". Parse it before doing any
             * arithmetic.
             */
            public String product_price;
            /**
             * uid may be an empty string, as in the sample, which differs from a missing key that
             * leaves null.
             */
            public String uid;
            public String go_action;
            public String go_action_text;
            /**
             * go_action_id is not always numeric. The sample value is "pay".
             */
            public String go_action_id;
        }
    }
}
