/*
 * Renders a list of topic categories, showing each item's dict_name and colouring only the row
 * whose adapter position equals selectedPosition with the accent colour, all others grey.
 */
package com.lornenex.module.coach.adapter

import androidx.core.content.ContextCompat
import com.lornenex.module.coach.model.TopicData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoachTopicLeftAdapter(layoutResId: Int, data: MutableList<TopicData>) : BaseQuickAdapter<TopicData, BaseViewHolder>(layoutResId, data) {

    /**
     * Starts at 0 so the first row is highlighted. The colour is applied only in convert, so after
     * changing this the caller must notify the adapter before the new highlight shows.
     */
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: TopicData?) {
        helper.setText(R.id.tvName, item?.dict_name ?: "")

        if (helper.adapterPosition == selectedPosition) {
            helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, com.lornenex.gdmap.R.color.appbuttomColor))
        } else {
            helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color._999999))
        }
    }
}
