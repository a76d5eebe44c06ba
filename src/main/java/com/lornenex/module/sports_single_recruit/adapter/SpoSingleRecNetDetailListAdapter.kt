/*
 * Fills every row with the same fixed placeholder avatar, name, grade, flower count and
 * organisation name; the String item at the bound position is never read.
 */
package com.lornenex.module.sports_single_recruit.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

/**
 * 弃用
 */
@Deprecated("")
class SpoSingleRecNetDetailListAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<String>
) : BaseDelegeteAdapter<String>(context, layoutHelper, layoutId, mList) {

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        baseViewHolder.run {
            val view = getView<RoundImageView>(R.id.ivIcon)
            // An empty URL is passed to GlideUtils, so no real avatar is requested.
            GlideUtils.loadImage(mContext, "", view)
            setText(R.id.tvName, "里面")
            setText(R.id.tvGrade, "等级")

            setText(R.id.tvFlowersCount, "2131")
            setText(R.id.tvOrgName, "机构名称")
        }

        // The base binding runs after the placeholders are set.
        super.onBindViewHolder(baseViewHolder, position)
    }
}
