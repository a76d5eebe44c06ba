/*
 * Fills a vlayout delegate row for a recommended course with its name, author, current price, old
 * price drawn with strike-through, and cover image. It can also show a view count and a type
 * badge. llItemClick is registered as a clickable child of the row. Null text fields show as empty
 * strings.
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
import com.lornenex.module.higher_education_course.model.DataRecommentList
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

class RecommentVipCourseListAdapter(context: Context, layoutHelper: LayoutHelper, layoutId: Int, list: MutableList<DataRecommentList>)
    : BaseDelegeteAdapter<DataRecommentList>(context, layoutHelper, layoutId, list) {

    companion object {}

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, i: Int) {
        // This registration is repeated on every bind, so recycled rows keep the click target.
        baseViewHolder.addOnClickListener(R.id.llItemClick)
        val tvCoursePetsonCount = baseViewHolder.getView<View>(R.id.tvCoursePetsonCount)
       val  ivCourseIcon = baseViewHolder.getView<ImageView>(R.id.ivCourseIcon)
        val  tvOldPrice = baseViewHolder.getView<TextView>(R.id.tvOldPrice)
        val btCourseType = baseViewHolder.getView<StateButton>(R.id.btCourseType)
        // Adds strike-through on the old price and keeps the other paint flags.
        tvOldPrice.paint.flags = tvOldPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        baseViewHolder.setText(R.id.tvCourseName, mList[i].course_name ?: "")
        baseViewHolder.setText(R.id.tvCourseAutherName, mList[i].course_writer ?: "")
        baseViewHolder.setText(R.id.tvRealPrice, mList[i].course_price ?: "")
        baseViewHolder.setText(R.id.tvOldPrice, mList[i].scribing_price ?: "")
        // The count is hidden when view_num is null, empty or exactly "0". For example, "0" hides
        // it and "12" shows 12. Both branches set visibility because recycled rows would otherwise
        // keep the previous item's state.
        if (TextUtils.equals(mList[i].view_num, "0") || TextUtils.isEmpty(mList[i].view_num)) {
            tvCoursePetsonCount.visibility = View.GONE
        } else {
            baseViewHolder.setText(R.id.tvCoursePetsonCount, mList[i].view_num ?: "")
            tvCoursePetsonCount.visibility = View.VISIBLE
        }
        // The badge is hidden when course_type is null or empty. Both branches again set
        // visibility so a reused row does not keep the last item's badge.
        if (TextUtils.isEmpty(mList[i].course_type ?: "")) {
            btCourseType.visibility = View.GONE
        } else {
            baseViewHolder.setText(R.id.btCourseType, mList[i].course_type ?: "")
            btCourseType.visibility = View.VISIBLE
        }
        // A null picture address is passed to the loader as an empty string.
        GlideUtils.loadImage(mContext, mList[i].course_pic?:"", ivCourseIcon)
        super.onBindViewHolder(baseViewHolder, i)
    }
}
