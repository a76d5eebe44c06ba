/*
 * Renders one row of a higher-education list showing the item's class_name, and reports taps on
 * the whole row to a callback taken from the shared map. onRootViewCreate finds the title view and
 * the callback first. onBindViewHolder then sets the text, using an empty string when class_name
 * is null.
 */
package com.lornenex.sporteducation.coach.higher_education.holders

import android.view.View
import android.widget.TextView

import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.higher_education.HigherEduItemClickCallback
import com.lornenex.sporteducation.coach.higher_education.HigherEducationItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class HigherEducationItemHolder : AbsViewHolder<View, HigherEducationItemBean>() {

    private lateinit var titleView: TextView
    private var clickCallback: HigherEduItemClickCallback? = null

    override fun onBindViewHolder(
        rootView: View,
        entity: HigherEducationItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        titleView.text = entity.class_name ?: ""
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: HigherEducationItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Only a tap on the row itself is forwarded, and the callback receives the adapter
        // position rather than the bean.
        if (clickView == rootView) {
            clickCallback?.onItemClick(position)
        }
    }

    override fun getRootView(): Any = R.layout.item_higher_education_holder

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        titleView = findView(R.id.tv_title)

        val getClickCallback=other?.get("higherEduItemClick")
        clickCallback=getClickCallback as? HigherEduItemClickCallback

        bindClick(rootView)
    }
}
