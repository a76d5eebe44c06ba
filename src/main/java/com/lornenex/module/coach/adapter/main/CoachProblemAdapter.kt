/*
 * Binds one topic row per HuatiData: the topic name, a count line prefixed with 动态 built from
 * dongtai_num, and the visit count, with a null name or visit count shown as empty text.
 */
package com.lornenex.module.coach.adapter.main

import com.lornenex.module.coach.model.HuatiData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoachProblemAdapter(layoutResId: Int, data: MutableList<HuatiData>) :
    BaseQuickAdapter<HuatiData, BaseViewHolder>(layoutResId, data) {

    companion object {}

    override fun convert(helper: BaseViewHolder, item: HuatiData) {
        helper.setText(R.id.tvDes, item?.huati_name ?: "")
        helper.setText(R.id.tvNum, "动态 ${item?.dongtai_num}")
        helper.setText(R.id.tvStar, item?.visit_num ?: "")
    }
}
