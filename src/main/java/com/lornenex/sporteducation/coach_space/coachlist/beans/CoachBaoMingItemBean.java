/*
 * Filter choice built from a baoming_data entry. getText returns baoming_name as the label, and
 * getViewType reports 113, the same code CoachProjectItemBean and CoachRenZhengItemBean return.
 */
package com.lornenex.sporteducation.coach_space.coachlist.beans;

import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseItemBean;

public class CoachBaoMingItemBean extends JiGouChooseItemBean {
    /**
     * baoming_name : 未上架报名
     * value : 0
     */

    private String baoming_name;
    /**
     * Held as an int, so it reads 0 when never set.
     */
    private int value;

    public String getBaoming_name() {
        return baoming_name;
    }

    public void setBaoming_name(String baoming_name) {
        this.baoming_name = baoming_name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "CoachBaoMingItemBean{" +
                "baoming_name='" + baoming_name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public int getViewType() {
        return 113;
    }

    /**
     * Returns null when baoming_name was never set.
     */
    @Override
    public String getText() {
        return baoming_name;
    }
}
