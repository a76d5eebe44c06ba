/*
 * Shows one province's name as a plain text row. A tap posts an EventBusCampProvinceChange with
 * the entity, and subscribers to that event act on the choice. This holder keeps no state between
 * binds.
 */
package com.jalrinix.medo.ui.camp.viewholders

import android.view.View
import android.widget.TextView
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.jalrinix.medo.CampKey
import com.jalrinix.medo.ui.camp.beans.CampProvenceBean
import com.jalrinix.medo.ui.camp.beans.EventBusCampProvinceChange
import com.zy.libs.recycler_view.AbsViewHolder

class VHolderCampProvince : AbsViewHolder<TextView, CampProvenceBean.Data.ProvinceData>(), CampKey {
    override fun getRootView(): Any {
        return R.layout.item_camp_text
    }

    override fun onRootViewCreate(
        rootView: TextView,
        other: Map<String, Any>
    ) {
        // The whole row is clickable, and that is what routes taps to onClickView.
        bindClick(rootView)
    }

    override fun onBindViewHolder(
        rootView: TextView,
        entity: CampProvenceBean.Data.ProvinceData,
        position: Int,
        other: Map<String, Any>
    ) {
        rootView.text = entity.name
    }

    override fun onClickView(
        rootView: TextView,
        clickView: View,
        entity: CampProvenceBean.Data.ProvinceData,
        position: Int,
        other: Map<String, Any>
    ) {
        postEvent(EventBusCampProvinceChange(entity))
    }

}
