/*
 * Shows each ChildrenData entry's realname as one text row in a pop-up list, and a null item
 * passes null to setText.
 */
package com.lornenex.module.grading_test.adapter

import com.lornenex.module.grading_test.model.ChildrenData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 *@PackageName: com.lornenex.module.grading_test.adapter
 */
class GradingTestInfoPopAdapter(layoutResId: Int, data: MutableList<ChildrenData>) :
    BaseQuickAdapter<ChildrenData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ChildrenData?) {

        helper.setText(R.id.tv_pop_item, item?.realname)

    }
}
