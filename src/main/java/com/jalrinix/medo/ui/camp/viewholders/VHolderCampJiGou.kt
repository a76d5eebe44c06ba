/*
 * Shows one item's jigou_name as a plain text row. A tap posts an EventBusCampJiGouChange that
 * carries the whole entity, so whoever subscribes to that event handles the choice. This holder
 * keeps no state between binds.
 */
package com.jalrinix.medo.ui.camp.viewholders

import android.view.View
import android.widget.TextView
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.jalrinix.medo.CampKey
import com.jalrinix.medo.ui.camp.beans.CampJiGouAndAgeBean
import com.jalrinix.medo.ui.camp.beans.EventBusCampJiGouChange
import com.zy.libs.recycler_view.AbsViewHolder

class VHolderCampJiGou : AbsViewHolder<TextView, CampJiGouAndAgeBean.Data.ZhuguanJigouData.DataList>(), CampKey {
    override fun getRootView(): Any {
        return R.layout.item_camp_text
    }

    override fun onRootViewCreate(
        rootView: TextView,
        other: Map<String, Any>
    ) {
        // The whole row is the click target, and that is what makes onClickView fire.
        bindClick(rootView)
    }

    override fun onBindViewHolder(
        rootView: TextView,
        entity: CampJiGouAndAgeBean.Data.ZhuguanJigouData.DataList,
        position: Int,
        other: Map<String, Any>
    ) {
        rootView.text = entity.jigou_name
    }

    override fun onClickView(
        rootView: TextView,
        clickView: View,
        entity: CampJiGouAndAgeBean.Data.ZhuguanJigouData.DataList,
        position: Int,
        other: Map<String, Any>
    ) {
        postEvent(EventBusCampJiGouChange(entity))
    }

}
