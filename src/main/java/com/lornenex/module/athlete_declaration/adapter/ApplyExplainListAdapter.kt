/*
 * Binds each explanation entry to a row, showing its doc_title and a divider line. The layout
 * comes from the caller, and ID is the layout meant for it.
 */
package com.lornenex.module.athlete_declaration.adapter

import com.lornenex.module.athlete_declaration.model.ApplyExplainData
import com.lornenex.sporteducation.R
import com.alranex.recruit.R as RecruitR
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ApplyExplainListAdapter(layoutResId: Int, data: List<ApplyExplainData>) :
    BaseQuickAdapter<ApplyExplainData, BaseViewHolder>(layoutResId, data) {
    companion object {
        const val ID = R.layout.item_apply_explain_list
    }
    override fun convert(helper: BaseViewHolder, item: ApplyExplainData?) {
        // the divider line is hidden on the first item
        helper.setGone(RecruitR.id.viewLine, helper.layoutPosition != 0)
        // A null item or a null title shows an empty string instead of failing.
        helper.setText(R.id.tvContent, item?.doc_title?:"")
    }
}
