/*
 * Binds a CourseData row in a vlayout delegate list with name, writer, add time, an optional type
 * badge and a cover image. Null fields fall back to empty strings. Unlike the online list, it
 * shows no price or expiry, and it writes the date into tvDate.
 */
package com.lornenex.module.higher_education_course.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

class HigherEducationViewCourseListAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: MutableList<CourseData>
) : BaseDelegeteAdapter<CourseData>(context, layoutHelper, layoutId, mList) {
    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {

        // Clicks on llItemClick reach the host through the base adapter's child-click handling.
        baseViewHolder.addOnClickListener(R.id.llItemClick)
        val icon = baseViewHolder.getView<ImageView>(R.id.ivCourseIcon)
        val type = baseViewHolder.getView<StateButton>(R.id.btCourseType)
        baseViewHolder.setText(R.id.tvCourseName, mList[position].course_name ?: "")
        //添加作者
        baseViewHolder.setText(R.id.tvCourseAutherName, mList[position].course_writer ?: "")

        val date = mList[position].addtime ?: ""
        baseViewHolder.setText(R.id.tvDate, date)

        // An empty or null course_type hides the badge. Otherwise the badge gets the text and is
        // made visible again, which resets recycled rows that were hidden for an earlier item.
        if (TextUtils.isEmpty(mList[position].course_type ?: "")) {
            type.visibility = View.GONE
        } else {
            baseViewHolder.setText(R.id.btCourseType, mList[position].course_type ?: "")
            type.visibility = View.VISIBLE
        }
        GlideUtils.loadImage(
            mContext,
            mList[position].course_pic ?: "",
            icon
        )
        super.onBindViewHolder(baseViewHolder, position)
    }
}
