/*
 * Maps the reply listing the user's own honor certificates. Each entry carries an id, a title,
 * content, an owner uid, a go_action triple and picture dimensions, all as strings. No class here
 * has logic, so any missing key simply leaves its field null.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

//自己的荣誉证书列表
//        {"error":0,"message":"成功","response":"1","data":{"list_data":[{"honor_id":"2","honor_title":"1大啊大大","honor_content":"啊啊菲菲","uid":"63","go_action":"0","go_action_text":"","go_action_id":"","width":"742","height":"1103"},{"honor_id":"1","honor_title":"asfasfs123","honor_content":"asfasf1231232123","uid":"63","go_action":"0","go_action_text":"","go_action_id":"","width":"825","height":"1233"}]}}
public class SelfHonorLise extends BaseBean {

    /**
     * error : 0
     * message : 成功
     * response : 1
     * data : {"list_data":[{"honor_id":"2","honor_title":"1大啊大大","honor_content":"啊啊菲菲","uid":"63","go_action":"0","go_action_text":"","go_action_id":"","width":"742","height":"1103"},{"honor_id":"1","honor_title":"asfasfs123","honor_content":"asfasf1231232123","uid":"63","go_action":"0","go_action_text":"","go_action_id":"","width":"825","height":"1233"}]}
     */

    public int error;
    public String message;
    public int response;
    public DataBean data;

    public static class DataBean extends BaseBean {
        /**
         * In the sample, entries arrive with the higher honor_id first ("2" before "1"). This list
         * keeps the reply's order.
         */
        public List<ListDataBean> list_data;

        public static class ListDataBean extends BaseBean {
            /**
             * honor_id : 2
             * honor_title : 1大啊大大
             * honor_content : 啊啊菲菲
             * uid : 63
             * go_action : 0
             * go_action_text :
             * go_action_id :
             * width : 742
             * height : 1103
             */

            public String honor_id;
            public String honor_title;
            /**
             * honor_pic does not appear in the sample entries, so it is null whenever the reply
             * leaves it out.
             */
            public String honor_pic;
            public String honor_content;
            public String uid;
            public String go_action;
            public String go_action_text;
            public String go_action_id;
            /**
             * width and height are strings such as "742" and "1103". They have to be parsed before
             * use as sizes, and empty or missing values must be handled.
             */
            public String width;
            public String height;
        }
    }
}
