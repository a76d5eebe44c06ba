/*
 * Binds `FlowersData` rows. It loads the avatar through `GlideUtils` and sets name, rank, flower
 * count and `renzheng_item` as plain text.
 */
package com.lornenex.module.sports_single_recruit.adapter

import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.module.sports_single_recruit.model.FlowersData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FlowersListAdapter(layoutResId: Int, data: List<FlowersData>) :
    BaseQuickAdapter<FlowersData, BaseViewHolder>(layoutResId, data) {
    private var layoutId = R.layout.item_flowers_list


    /**
     * Each field is copied from the item unchanged, with no formatting or defaults.
     */
    override fun convert(helper: BaseViewHolder, item: FlowersData?) {
        val ivIcon = helper.getView<RoundImageView>(R.id.ivIcon)
        GlideUtils.loadImage(mContext, item?.touxiang, ivIcon)

        helper.setText(R.id.tvName, item?.realname)
        helper.setText(R.id.tvGrade, item?.rank)
        helper.setText(R.id.tvFlowersCount, item?.flower_num)
        helper.setText(R.id.tvOrgName, item?.renzheng_item)


    }

}
