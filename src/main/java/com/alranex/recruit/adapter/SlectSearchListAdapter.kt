/*
 * Lists AgeData options by key_name in tvName, showing empty text for a null item or a null name;
 * the row layout resource is exposed as ID in the companion.
 */
package com.alranex.recruit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.recruit.R
import com.alranex.recruit.model.AgeData

class SlectSearchListAdapter(layoutResId: Int,
                             data: List<AgeData>)
    : BaseQuickAdapter<AgeData, BaseViewHolder>(layoutResId, data) {
    companion object {
        var ID = R.layout.item_select_search_list
    }

    override fun convert(helper: BaseViewHolder, item: AgeData?) {
        helper.apply {
            setText(R.id.tvName, item?.key_name ?: "")
        }
    }
}
