/*
 * Shows hot-search entries as a ranked list, pairing each item's name with a number taken from the
 * row's position.
 */
package com.alranex.recruit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.recruit.R
import com.alranex.recruit.model.HotSearchData

class SearchHotTagAdapter(layoutResId: Int,
                          data: MutableList<HotSearchData>)
    : BaseQuickAdapter<HotSearchData, BaseViewHolder>(layoutResId, data) {
    companion object {
        var ID = R.layout.item_search_hot_tag
    }

    override fun convert(helper: BaseViewHolder, item: HotSearchData?) {
        val position = helper.layoutPosition
        helper.apply {
            // layoutPosition is zero-based, so the row at position 0 shows "1" and the row at
            // position 4 shows "5".
            setText(R.id.tvNum, "${position + 1}")
            setText(R.id.tvName, item?.name ?: "")
        }
    }
}
