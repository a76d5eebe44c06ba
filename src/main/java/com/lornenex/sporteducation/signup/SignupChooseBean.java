/*
 * Holds one selectable entry with a display text, an optional value and an is_show flag; getText
 * satisfies BaseSiftTxt, and the three constructors let callers set text alone, text with value,
 * or all three.
 */
package com.lornenex.sporteducation.signup;

import com.lornenex.baselib.beans.BaseBean;
import com.lornenex.baselib.common.bean.BaseSiftTxt;

public class SignupChooseBean extends BaseBean implements BaseSiftTxt {

    private String text;
    private String value;
    /**
     * Starts as "Y", so the one- and two-argument constructors leave it set; only the
     * three-argument constructor or setIs_show change it.
     */
    private String is_show = "Y";

    public SignupChooseBean(String text) {
        this.text = text;
    }

    public SignupChooseBean(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public SignupChooseBean(String text, String value, String is_show) {
        this.text = text;
        this.value = value;
        this.is_show = is_show;
    }

    public String getIs_show() {
        return is_show;
    }

    /**
     * Returns the same field as getIs_show under a second accessor name.
     */
    public String is_show() {
        return is_show;
    }

    @Override
    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    /**
     * value is left out of the string form; only text and is_show appear.
     */
    @Override
    public String toString() {
        return "SignupChooseBean{" +
                "text='" + text + '\'' +
                ", is_show=" + is_show +
                '}';
    }
}
