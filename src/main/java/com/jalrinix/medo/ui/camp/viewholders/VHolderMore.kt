/*
 * Shows a "more" row that expands a list when tapped. The tap copies entity.all into entity.temp,
 * stores 2 under entity.key in the map passed to the click, and refreshes the whole adapter.
 */
package com.jalrinix.medo.ui.camp.viewholders

import android.view.View
import com.lornenex.sporteducation.R
import com.jalrinix.medo.ui.camp.beans.CampMoreJiGouBean
import com.zy.libs.recycler_view.AbsViewHolder
import com.zy.libs.utils.QuickWorkUtils

class VHolderMore : AbsViewHolder<View, CampMoreJiGouBean>() {
    override fun getRootView(): Any = R.layout.item_camp_jigou_more

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>) {
        bindClick(rootView)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: CampMoreJiGouBean,
        position: Int,
        other: Map<String, Any>
    ) {
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: CampMoreJiGouBean,
        position: Int,
        other: MutableMap<String, Any>
    ) {
        if (rootView == clickView) {
            QuickWorkUtils.copyList(entity.all, entity.temp, true)
            // The marker is written into the shared map keyed by the bean's own key, so other rows
            // can read which list was expanded.
            other[entity.key] = 2
            // This is a full refresh rather than a ranged notify, so every row is rebound.
            adapter.notifyDataSetChanged()
        }
    }
}
