/*
 * Holds one course entry as Strings: product id, uid, title, content, picture, two price fields
 * and an action triple made of go_action, its id and its text. It is only a data holder. Each
 * getter and setter reads or writes one field, and toString lists every field for logging.
 */
package com.lornenex.sporteducation.organize_space.beans;

import com.lornenex.baselib.beans.BaseBean;

public class CourseListItemBean extends BaseBean {

    /**
     * Every value, ids and money included, is a String, so callers must parse it before comparing
     * numerically or doing arithmetic.
     */
    private String product_id;
    private String uid;
    private String product_title;
    private String product_content;
    private String product_pic;
    /**
     * Deprecated together with its getter and setter, so the compiler warns wherever any of them
     * is used.
     */
    @Deprecated
    private String product_price;
    private String money;
    /**
     * The three go_action fields are stored and returned as given; nothing in this class
     * interprets them.
     */
    private String go_action;
    private String go_action_id;
    private String go_action_text;

    public String getGo_action() {
        return go_action;
    }

    public String getGo_action_id() {
        return go_action_id;
    }

    public String getGo_action_text() {
        return go_action_text;
    }

    public String getMoney() {
        return money;
    }

    public String getProduct_content() {
        return product_content;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_pic() {
        return product_pic;
    }

    @Deprecated
    public String getProduct_price() {
        return product_price;
    }

    public String getProduct_title() {
        return product_title;
    }

    public String getUid() {
        return uid;
    }

    public void setGo_action(String go_action) {
        this.go_action = go_action;
    }

    public void setGo_action_id(String go_action_id) {
        this.go_action_id = go_action_id;
    }

    public void setGo_action_text(String go_action_text) {
        this.go_action_text = go_action_text;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setProduct_content(String product_content) {
        this.product_content = product_content;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_pic(String product_pic) {
        this.product_pic = product_pic;
    }

    @Deprecated
    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Each String is wrapped in single quotes, so a null field prints as 'null'. Example: an unset
     * money gives money='null'.
     */
    @Override
    public String toString() {
        return "CourseListItemBean{" + "product_id='" + product_id + '\'' + ", uid='" + uid + '\'' + ", product_title='"
                + product_title + '\'' + ", product_content='" + product_content + '\'' + ", product_pic='" + product_pic + '\''
                + ", product_price='" + product_price + '\'' + ", money='" + money + '\'' + ", go_action='" + go_action
                + '\'' + ", go_action_id='" + go_action_id + '\'' + ", go_action_text='" + go_action_text + '\'' + '}';
    }

}
