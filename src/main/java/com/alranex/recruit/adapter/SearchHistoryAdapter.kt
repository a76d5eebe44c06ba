/*
 * Shows each search-history string in tvName, with a null entry shown as empty text; no child-view
 * clicks are registered here.
 */
package com.alranex.recruit.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.recruit.R

class SearchHistoryAdapter(layoutResId: Int,
                           data: MutableList<String>)
    : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    companion object {
        var ID = R.layout.item_search_history_list
    }

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.apply {
            setText(R.id.tvName, item ?: "")
        }
    }
}
