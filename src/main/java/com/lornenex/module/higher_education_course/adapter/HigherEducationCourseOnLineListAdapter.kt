/*
 * Binds one CourseData per row of a vlayout delegate list, showing name, writer, price, add time,
 * expiry text with its colour, an optional type badge and a cover image. Every row registers
 * llItemClick for the base adapter's child-click handling. Null text fields fall back to empty
 * strings. The expiry colour depends on a per-view tag that holds the layout's default colour, so
 * the tag must be set before the colour can change.
 */
package com.lornenex.module.higher_education_course.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

class HigherEducationCourseOnLineListAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: MutableList<CourseData>
) : BaseDelegeteAdapter<CourseData>(context, layoutHelper, layoutId, mList) {

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        baseViewHolder.addOnClickListener(R.id.llItemClick)
        val icon = baseViewHolder.getView<ImageView>(R.id.ivCourseIcon)
        val type = baseViewHolder.getView<StateButton>(R.id.btCourseType)
        baseViewHolder.setText(R.id.tvCourseName, mList[position].course_name ?: "")
        //添加作者
        baseViewHolder.setText(R.id.tvCourseAutherName, mList[position].course_writer ?: "")
        //添加价格
        baseViewHolder.setText(R.id.tvRealPrice, mList[position].course_price ?: "")
        val date = mList[position].addtime ?: ""
        baseViewHolder.setText(R.id.tvCourseDate, date)
        //设置文本颜色
        val endDate = baseViewHolder.getView<TextView>(R.id.tvEndDate)
        // The view's own layout colour is saved in a tag keyed by its id, and only on the first
        // bind of that view. A recycled view keeps that first value, so a row whose colour is
        // valid can have its colour undone on a later row that has none.
        if (endDate.getTag(R.id.tvEndDate) == null) endDate.setTag(R.id.tvEndDate, endDate.textColors)
        try {
            // A missing or malformed expire_color makes parseColor throw; the catch restores the
            // view's original layout text color.
            baseViewHolder.setTextColor(R.id.tvEndDate,Color.parseColor(mList[position].expire_color))
        }catch (e:Exception){
            e.printStackTrace()
            endDate.setTextColor(endDate.getTag(R.id.tvEndDate) as ColorStateList)
        }
        baseViewHolder.setText(R.id.tvEndDate,mList[position].expire_time)

        // A null or empty course_type hides the badge. A non-empty one sets its text and makes it
        // visible again, which is needed because a recycled row may have been hidden by an earlier
        // item.
        if (TextUtils.isEmpty(mList[position].course_type ?: "")) {
            type.visibility = View.GONE
        } else {
            baseViewHolder.setText(R.id.btCourseType, mList[position].course_type ?: "")
            type.visibility = View.VISIBLE
        }
        // A null course_pic is passed to GlideUtils as an empty string.
        GlideUtils.loadImage(
            mContext,
            mList[position].course_pic ?: "",
            icon
        )
        super.onBindViewHolder(baseViewHolder, position)
    }
}
