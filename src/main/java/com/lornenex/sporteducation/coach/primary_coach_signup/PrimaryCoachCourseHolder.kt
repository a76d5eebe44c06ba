/*
 * Binds one course row in a recycler list, showing the item's name and a check image. The image's
 * selected state mirrors the item's currItemIsSelected flag. Tapping the row toggles that flag on
 * the entity itself, so the choice is kept in the data and restored on rebind.
 */
package com.lornenex.sporteducation.coach.primary_coach_signup

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lornenex.sporteducation.R
import com.zy.libs.recycler_view.AbsViewHolder

/**
 * 培训课程
 */
class PrimaryCoachCourseHolder :
    AbsViewHolder<View, PrimaryCoachDataItemBean>() {

    override fun getRootView(): Any {
        // Supplies a layout resource id as the row's root view.
        return R.layout.item_primary_coach_course_holder
    }

    private lateinit var iv_choose_course: ImageView
    private lateinit var tv_choose_course: TextView

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {

        iv_choose_course = findView(R.id.iv_choose_course)
        tv_choose_course = findView(R.id.tv_choose_course)
        // Only the root view is registered for clicks, which matches the single case in
        // onClickView.
        bindClick(rootView)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: PrimaryCoachDataItemBean,
        position: Int,
        other: MutableMap<String, Any>?,
    ) {
        // The bound state is set from the entity each time, so recycled rows never keep another
        // item's selection.
        iv_choose_course.isSelected = entity.currItemIsSelected
        tv_choose_course.text = entity.key_name ?: ""
    }


    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: PrimaryCoachDataItemBean,
        position: Int,
        other: MutableMap<String, Any>?,
    ) {
        when (clickView) {
            rootView -> {
                // Updates the data first, then the image, so a later rebind shows the same state.
                entity.currItemIsSelected = !entity.currItemIsSelected
                iv_choose_course.isSelected = entity.currItemIsSelected
            }
        }
    }
}
