/*
 * Shows a project item's name in a bare TextView row. A tap posts EventBusCampProjectChange
 * carrying that item, the per-item counterpart to the null "all" event from the title row.
 */
package com.jalrinix.medo.ui.camp.viewholders

import android.view.View
import android.widget.TextView
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.jalrinix.medo.ui.camp.beans.CampJiGouAndAgeBean
import com.jalrinix.medo.ui.camp.beans.EventBusCampProjectChange
import com.zy.libs.recycler_view.AbsViewHolder

class VHolderProjectItem : AbsViewHolder<TextView, CampJiGouAndAgeBean.Data.ProjectData.ProjectItemData>(){
    override fun getRootView(): Any =R.layout.item_camp_text

    override fun onRootViewCreate(rootView: TextView, other: Map<String, Any>?) {
        // The layout's root is the TextView itself, so the whole row is the click target.
        bindClick(rootView)
    }



    override fun onBindViewHolder(
        rootView: TextView,
        entity: CampJiGouAndAgeBean.Data.ProjectData.ProjectItemData,
        position: Int,
        other: Map<String, Any>?
    ) {
        // A null name becomes empty text so that a recycled row does not keep the previous item's
        // name.
        rootView.text = entity.item_name ?: ""

    }

    override fun onClickView(
        rootView: TextView,
        clickView: View,
        entity: CampJiGouAndAgeBean.Data.ProjectData.ProjectItemData,
        position: Int,
        other: Map<String, Any>
    ) {
        // There is no clickView check because the root is the only bound view.
        postEvent(EventBusCampProjectChange(entity))
    }
}
