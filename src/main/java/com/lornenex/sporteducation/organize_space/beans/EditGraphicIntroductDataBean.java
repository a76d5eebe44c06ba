/*
 * Wraps a single OrganizeVideoPicBean under info_data, the data section of
 * EditGraphicIntroductBean, with one getter, one setter and a toString.
 */
package com.lornenex.sporteducation.organize_space.beans;

import com.lornenex.baselib.beans.BaseBean;

public class EditGraphicIntroductDataBean extends BaseBean{

    private OrganizeVideoPicBean info_data;

    public OrganizeVideoPicBean getInfo_data() {
        return info_data;
    }

    public void setInfo_data(OrganizeVideoPicBean info_data) {
        this.info_data = info_data;
    }

    @Override
    public String toString() {
        return "EditGraphicIntroductDataBean{" +
                "info_data=" + info_data +
                '}';
    }
}
