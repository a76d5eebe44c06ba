/*
 * Shows a title row: the single TextView is looked up once in onRootViewCreate, and each bind only
 * sets its text from entity.title. Creation must happen before binding, or the lateinit field
 * throws.
 */
package com.jalrinix.medo.ui.camp.viewholders

import android.view.View
import android.widget.TextView
import com.lornenex.sporteducation.R
import com.jalrinix.medo.ui.camp.beans.CampTitleLineBean
import com.zy.libs.recycler_view.AbsViewHolder

class VHolderCampTitleLine : AbsViewHolder<View, CampTitleLineBean>() {

    private lateinit var titleView: TextView

    override fun onBindViewHolder(
        rootView: View,
        entity: CampTitleLineBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        titleView.text = entity.title
    }

    override fun getRootView(): Any {
        return R.layout.item_camp_dialog_title_line
    }

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        titleView = findView(R.id.view_title)
    }

}
