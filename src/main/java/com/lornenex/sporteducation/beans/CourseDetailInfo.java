/*
 * Holds a course-detail result as plain public fields. The envelope is an int response, an int
 * error, a message and a DataBean, whose list_data carries ListDataBean entries with product text,
 * picture, price and go_action fields. The three levels nest by reference, and each level's
 * toString reaches the next through string concatenation, so printing the outer object dumps the
 * whole tree.
 */
package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

public class CourseDetailInfo extends BaseBean {
    public int response;
    public int error;
    public String message;
    public DataBean data;

    /**
     * String fields are wrapped in single quotes and ints are not; a null message or data prints
     * as the bare word null rather than failing.
     */
    @Override
    public String toString() {
        return "CourseDetailInfo{" +
                "response=" + response +
                ", error=" + error +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean extends BaseBean {
        public List<ListDataBean> list_data;

        @Override
        public String toString() {
            return "DataBean{" +
                    "list_data=" + list_data +
                    '}';
        }

        public static class ListDataBean extends BaseBean {
            public String product_id;
            public String uid;
            public String product_title;
            public String product_content;
            public String product_pic;
            public String product_price;
            public String go_action;
            public String go_action_id;
            public String go_action_text;

            /**
             * Every field is a String, price included, so all of them print quoted, for example
             * product_price='12.00'.
             */
            @Override
            public String toString() {
                return "ListDataBean{" +
                        "product_id='" + product_id + '\'' +
                        ", uid='" + uid + '\'' +
                        ", product_title='" + product_title + '\'' +
                        ", product_content='" + product_content + '\'' +
                        ", product_pic='" + product_pic + '\'' +
                        ", product_price='" + product_price + '\'' +
                        ", go_action='" + go_action + '\'' +
                        ", go_action_id='" + go_action_id + '\'' +
                        ", go_action_text='" + go_action_text + '\'' +
                        '}';
            }
        }
    }
}
