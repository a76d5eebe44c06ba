/*
 * Holds three strings (item, star and item_pic), stored and returned exactly as given through
 * plain getters and setters.
 */
package com.lornenex.sporteducation.signup.bean;

import com.lornenex.baselib.beans.BaseBean;

public class SignupStarBean extends BaseBean{

    private String item;
    /**
     * star is text with no range or numeric check, so a caller that converts it must handle null
     * or non-numeric values.
     */
    private String star;
    /**
     * item_pic is stored as given, with no format check.
     */
    private String item_pic;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getItem_pic() {
        return item_pic;
    }

    public void setItem_pic(String item_pic) {
        this.item_pic = item_pic;
    }

    @Override
    public String toString() {
        return "SignupStarBean{" +
                "item='" + item + '\'' +
                ", star='" + star + '\'' +
                ", item_pic='" + item_pic + '\'' +
                '}';
    }
}
