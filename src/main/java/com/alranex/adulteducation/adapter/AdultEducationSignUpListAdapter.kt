/*
 * Fills each sign-up row through BaseQuickAdapter's convert callback with the item's title and its
 * time behind a fixed label; a null item or field shows as empty text.
 */
package com.alranex.adulteducation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.adulteducation.model.BaomingList
import com.alranex.recruit.R

class AdultEducationSignUpListAdapter(layoutResId: Int, data: MutableList<BaomingList>) : BaseQuickAdapter<BaomingList, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: BaomingList?) {
        helper.setText(R.id.tvTitle, item?.title ?: "")
        helper.setText(R.id.tvTime, "报名时间：${item?.time ?: ""}")
    }

    companion object {
        val ID = R.layout.item_adult_education_sign_up_list
    }
}
