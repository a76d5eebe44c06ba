/*
 * Project filter choice built from a project_data entry. getText shows peoject_name and
 * getViewType returns 113, matching the registration and certification choice beans.
 */
package com.lornenex.sporteducation.coach_space.coachlist.beans;

import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseItemBean;

public class CoachProjectItemBean extends JiGouChooseItemBean {
    /**
     * peoject_value : 1
     * peoject_name : 冰雪
     */

    private String peoject_name;
    /**
     * The value is kept as a String, unlike the int value in CoachBaoMingItemBean.
     */
    private String peoject_value;

    public String getPeoject_name() {
        return peoject_name;
    }

    public void setPeoject_name(String peoject_name) {
        this.peoject_name = peoject_name;
    }

    public String getPeoject_value() {
        return peoject_value;
    }

    public void setPeoject_value(String peoject_value) {
        this.peoject_value = peoject_value;
    }

    @Override
    public String toString() {
        return "CoachProjectItemBean{" +
                "peoject_name='" + peoject_name + '\'' +
                ", peoject_value='" + peoject_value + '\'' +
                '}';
    }

    @Override
    public int getViewType() {
        return 113;
    }

    /**
     * Returns null if peoject_name was never set.
     */
    @Override
    public String getText() {
        return peoject_name;
    }
}
