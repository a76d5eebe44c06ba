/*
 * Renders each topic as a fixed "#" label next to the topic name with every "#" removed from it.
 */
package com.lornenex.module.coach.adapter

import com.lornenex.module.coach.model.TopicDatas
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoachTopicRightAdapter(layoutResId: Int, data: MutableList<TopicDatas>) : BaseQuickAdapter<TopicDatas, BaseViewHolder>(layoutResId, data) {

    var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: TopicDatas?) {
        // Strips every "#", so a name stored as "#running#" shows as "running" beside the separate
        // tvNum label.
        val replace = item?.huati_name?.replace("#", "")

        helper.setText(R.id.tvNum, "#")
        helper.setText(R.id.tvName, replace)
    }
}
