/*
 * Binds one icon-and-label cell for each ItemDatas entry, using the entry at the bound position.
 */
package com.lornenex.module.coach.adapter.special

import android.content.Context
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.coach.model.ItemDatas
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

/**
 * @Description: 首页专业领域图标Adapter
 *
 */
class CoachSpecialTopNavAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<ItemDatas>
) :
    BaseDelegeteAdapter<ItemDatas>(context, layoutHelper, layoutId, mList) {
    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)
        //渲染数据
        val topNav = mList[position]
        // An entry whose item equals '更多' gets a bundled drawable and its own label in place of a
        // remote image. Every other entry loads item_pic through GlideUtils.
        if (topNav.item == "更多") {
            baseViewHolder.setText(R.id.tvName, topNav.item)
            baseViewHolder.getView<ImageView>(R.id.ivPic)
                .setImageResource(R.drawable.icon_coach_main_gengduo)
        } else {
            // A null picture URL or name falls back to an empty string, so the cell is still bound
            // when those fields are missing.
            GlideUtils.loadImage(
                mContext,
                mList[position].item_pic ?: "",
                baseViewHolder.getView<ImageView>(R.id.ivPic)
            )
            baseViewHolder.setText(R.id.tvName, mList[position].item ?: "")
        }
    }

    companion object {}
}
