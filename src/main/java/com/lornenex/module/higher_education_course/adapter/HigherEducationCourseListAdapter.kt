/*
 * Fills each course row of a vlayout-based list from the CourseData at that position: name,
 * author, current price, struck-through original price, view count, type badge and picture.
 * Optional parts are hidden or shown on every bind, because rows are reused and would otherwise
 * keep the visibility of the item bound before. The base adapter's binding runs last, after all
 * fields are set.
 */
package com.lornenex.module.higher_education_course.adapter

import android.content.Context
import android.graphics.Paint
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

class HigherEducationCourseListAdapter(
    context: Context, layoutHelper: LayoutHelper,
    layoutId: Int, mList: List<CourseData>
) : BaseDelegeteAdapter<CourseData>(context, layoutHelper, layoutId, mList) {

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        baseViewHolder.addOnClickListener(R.id.llItemClick)

        val tvCoursePetsonCount = baseViewHolder.getView<View>(R.id.tvCoursePetsonCount) //人数
        val ivCourseIcon = baseViewHolder.getView<ImageView>(R.id.ivCourseIcon)//课程ICON
        val tvOldPrice = baseViewHolder.getView<TextView>(R.id.tvOldPrice) //原价
        val btnCourseType = baseViewHolder.getView<StateButton>(R.id.btCourseType) // 课程 类型
        // OR keeps the paint's other flags, and repeating it on a reused row changes nothing.
        tvOldPrice.paint.flags = tvOldPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        baseViewHolder.setText(R.id.tvCourseName, mList[position].course_name ?: "")   //课程名称
        baseViewHolder.setText(R.id.tvCourseAutherName, mList[position].course_writer ?: "")  //课程作者
        baseViewHolder.setText(R.id.tvRealPrice, mList[position].course_price ?: "")  //实际价格
        baseViewHolder.setText(R.id.tvOldPrice, mList[position].scribing_price ?: "")  //原价

        // The view count is shown only when it is neither empty, null nor the text "0". For
        // example, "0" or null hides the label, while "12" shows 12.
        if (TextUtils.equals(mList[position].view_num, "0") || TextUtils.isEmpty(mList[position].view_num)) {
            tvCoursePetsonCount.visibility = View.GONE
        } else {
            baseViewHolder.setText(R.id.tvCoursePetsonCount, mList[position].view_num ?: "") //人数
            tvCoursePetsonCount.visibility = View.VISIBLE
        }

        //设置课程ICON和课程类型
        when {
            // An empty or null course_type hides the badge, and any other text is shown on it.
            TextUtils.isEmpty(mList[position].course_type ?: "") -> {
                btnCourseType.visibility = View.GONE
            }
            else -> {
                baseViewHolder.setText(R.id.btCourseType, mList[position].course_type ?: "")
                btnCourseType.visibility = View.VISIBLE
            }
        }
        GlideUtils.loadImage(mContext, mList[position].course_pic ?: "", ivCourseIcon)

        super.onBindViewHolder(baseViewHolder, position)
    }

}
