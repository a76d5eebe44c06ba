/*
 * Holds one sort group of the training list. devision is the group's label, and order lists its
 * choices, each pairing a display text with an order_value. The fields are private behind getters
 * and setters and have no defaults.
 */
package com.lornenex.sporteducation.coach_space.coachlist.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * The training list's combined sort option: a division label and its order choices.
 * devision : 排列
 * order : [{"order_text":"按开课时间排列","order_value":"1"},{"order_text":"按时间倒序排列","order_value":"2"}……]
 */
public class CoachZongHeItemBean extends BaseBean {
    private String devision;
    /**
     * Null when never set. Nothing here substitutes an empty list.
     */
    private List<OrderBean> order;

    public String getDevision() {
        return devision;
    }

    public void setDevision(String devision) {
        this.devision = devision;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    public static class OrderBean extends BaseBean {
        private String order_text;
        /**
         * Kept as a String; nothing here parses it to a number.
         */
        private String order_value;

        public String getOrder_text() {
            return order_text;
        }

        public void setOrder_text(String order_text) {
            this.order_text = order_text;
        }

        public String getOrder_value() {
            return order_value;
        }

        public void setOrder_value(String order_value) {
            this.order_value = order_value;
        }
    }
}
