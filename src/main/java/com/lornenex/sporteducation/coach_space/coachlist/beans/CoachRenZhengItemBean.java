/*
 * Certification filter choice built from a renzheng_data entry. getText shows dict_name and
 * getViewType returns 113, like the other choice beans.
 */
package com.lornenex.sporteducation.coach_space.coachlist.beans;

import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseItemBean;

public class CoachRenZhengItemBean extends JiGouChooseItemBean {
    /**
     * dict_value : 1
     * dict_name : 已认证
     */

    private String dict_name;
    /**
     * dict_value stays a String; nothing here converts or checks it.
     */
    private String dict_value;

    public String getDict_name() {
        return dict_name;
    }

    public void setDict_name(String dict_name) {
        this.dict_name = dict_name;
    }

    public String getDict_value() {
        return dict_value;
    }

    public void setDict_value(String dict_value) {
        this.dict_value = dict_value;
    }


    @Override
    public String toString() {
        return "CoachRenZhengItemBean{" +
                "dict_name='" + dict_name + '\'' +
                ", dict_value='" + dict_value + '\'' +
                '}';
    }

    /**
     * Shares 113 with CoachProjectItemBean and CoachBaoMingItemBean, so the type alone does not
     * tell these three apart.
     */
    @Override
    public int getViewType() {
        return 113;
    }

    @Override
    public String getText() {
        return dict_name;
    }
}
