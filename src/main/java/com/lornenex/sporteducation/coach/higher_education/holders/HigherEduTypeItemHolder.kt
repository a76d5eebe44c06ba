/*
 * Renders one row of an education-type list. Each row shows a name, a left marker and a background
 * that reflect whether it is checked, plus a bottom divider that is hidden on the last row.
 * onRootViewCreate finds the views and reads the click callback from the shared map, then
 * onBindViewHolder fills them in for each position. Taps on the row are passed to that callback
 * with the row's position.
 */
package com.lornenex.sporteducation.coach.higher_education.holders

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.higher_education.HigherEduTypeItemBean
import com.lornenex.sporteducation.coach.higher_education.HigherEduTypeItemClickCallback
import com.zy.libs.recycler_view.AbsViewHolder

class HigherEduTypeItemHolder : AbsViewHolder<View, HigherEduTypeItemBean>() {

    /**
     * These views are set only in onRootViewCreate, so that method must run before any bind or
     * Kotlin throws on first access.
     */
    private lateinit var containerLayout: ConstraintLayout
    private lateinit var leftLineView: View
    private lateinit var courseNameView: TextView
    private lateinit var bottomLineView: View

    private var clickCallback: HigherEduTypeItemClickCallback? = null

    override fun onBindViewHolder(
        rootView: View,
        entity: HigherEduTypeItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        courseNameView.text = entity.dict_name ?: ""

        // INVISIBLE keeps the marker's space where GONE would not, so the name does not shift when
        // the checked row changes.
        leftLineView.visibility = if (entity.isCheck) View.VISIBLE else View.INVISIBLE
        // The last item has no bottom divider
        bottomLineView.visibility = if (position == adapter.itemCount - 1) View.GONE else View.VISIBLE

        val bgColor = if (entity.isCheck) R.color.white else R.color.f2f2f2
        containerLayout.setBackgroundColor(ContextCompat.getColor(rootView.context, bgColor))
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: HigherEduTypeItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        if (clickView == rootView) {
            clickCallback?.onTypeItemClick(position)
        }
    }

    override fun getRootView(): Any = R.layout.item_higher_education_type_holder

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        containerLayout = findView(R.id.cl_container)
        leftLineView = findView(R.id.view_line_left_side)
        courseNameView = findView(R.id.tv_course_name)
        bottomLineView = findView(R.id.view_line_bottom_side)


        // If the map has no eduTypeItemClick entry or holds another type there, the safe cast
        // leaves the callback null and taps do nothing.
        val getClickCallback=other?.get("eduTypeItemClick")
        clickCallback=getClickCallback as? HigherEduTypeItemClickCallback

        bindClick(rootView)
    }
}
