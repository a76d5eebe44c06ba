/*
 * Binds a list item that shows a group of ads: the layout comes from item_ad_container,
 * onRootViewCreate looks up its AdLayoutContainer once, and each bind hands that container the
 * bean's ad list.
 */
package com.lornenex.sporteducation.vholders;

import android.view.View;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.ad.AdLayoutContainer;
import com.lornenex.sporteducation.ad.AdListBean;
import com.zy.libs.recycler_view.AbsViewHolder;

import java.util.Map;

public class VHolderSportLeverAdTop extends AbsViewHolder<View, AdListBean> {

    private AdLayoutContainer adContainer;

    @Override
    public void onBindViewHolder(View itemView, AdListBean bean, int position,
                                 Map<String, Object> payload) {
        // Relies on onRootViewCreate having run first, since adContainer is set only there.
        adContainer.setAdSourse(bean.getAdBeanList());
    }

    @Override
    protected Object getRootView() {
        return R.layout.item_ad_container;
    }

    @Override
    protected void onRootViewCreate(View itemView, Map<String, Object> payload) {
        adContainer = findView(R.id.ad_container);
    }
}
