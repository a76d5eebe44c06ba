/*
 * Binds a special-topic row in a vlayout delegate list: a rounded image from special_pic, then a
 * name and a note. Null fields fall back to empty strings. The companion object exposes the row
 * layout so callers can pass it as layoutId.
 */
package com.lornenex.module.higher_education_course.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.higher_education_course.model.DataRecommentList
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

class NetCourseSpecialAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: MutableList<DataRecommentList>
) : BaseDelegeteAdapter<DataRecommentList>(context, layoutHelper, layoutId, mList) {

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        val ivIcon = baseViewHolder.getView<RoundImageView>(R.id.ivIcon)
        GlideUtils.loadImage(mContext, mList[position].special_pic ?: "", ivIcon)
        baseViewHolder.setText(R.id.tvName, mList[position].special_name ?: "")
        baseViewHolder.setText(R.id.tvDes, mList[position].special_note ?: "")
        super.onBindViewHolder(baseViewHolder, position)
    }

    /**
     * Gives callers the item_net_course_special layout id to pass into the constructor.
     */
    companion object {
        val layoutRes = R.layout.item_net_course_special
    }
}
