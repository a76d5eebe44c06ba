/*
 * Binds one course card for each entry in mList. GlideUtils loads the cover image, then the name,
 * course price and struck-through original price are filled in. A null image or text is shown as
 * an empty string.
 */
package com.lornenex.module.coach.adapter.main

import android.content.Context
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.utils.DataServer
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

class CoachClassStartsAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<DataServer.HomeViewType6Bean?>
) : BaseDelegeteAdapter<DataServer.HomeViewType6Bean?>(context, layoutHelper, layoutId, mList) {

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)
        val bean = mList[position]
        // If the entry is null, nothing is changed, so the holder keeps the content from its
        // previous bind.
        bean?.run {
            GlideUtils.loadImage(mContext, img ?: "", baseViewHolder.getView<ImageView>(R.id.ivPic))
            // This runs on every bind, so a recycled holder always shows the original price
            // crossed out.
            baseViewHolder.getView<TextView>(R.id.tvSubPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            baseViewHolder.setText(R.id.tvProjectName, tvName ?: "")
            baseViewHolder.setText(R.id.tvPrice, course_price ?: "")
            baseViewHolder.setText(R.id.tvSubPrice, scribing_price ?: "")
        }
    }

    companion object {}
}
