/*
 * Wraps a list of AdBean so that a whole group of ads can sit in a recycler list as one entity.
 */
package com.lornenex.sporteducation.ad;

import com.lornenex.baselib.beans.AdBean;
import com.lornenex.baselib.beans.BaseBean;
import com.zy.libs.recycler_view.AbsEntity;

import java.util.List;

public class AdListBean extends BaseBean implements AbsEntity {
    private List<AdBean> adBeanList;

    public AdListBean(List<AdBean> adBeanList) {
        this.adBeanList = adBeanList;
    }

    public List<AdBean> getAdBeanList() {
        return adBeanList;
    }

    public void setAdBeanList(List<AdBean> adBeanList) {
        this.adBeanList = adBeanList;
    }

    @Override
    public int getViewType() {
        // A fixed constant, so every instance reports the same view type.
        return 26;
    }
}
