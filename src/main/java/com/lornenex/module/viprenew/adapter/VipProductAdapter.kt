/*
 * Shows each VipEquityData row as an icon and a name in item_vip_list, and exposes that layout id
 * for callers building the adapter.
 */
package com.lornenex.module.viprenew.adapter

import com.lornenex.module.viprenew.model.VipEquityData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.item_vip_list.view.ivIcon
import kotlinx.android.synthetic.main.item_vip_list.view.tvName

class VipProductAdapter(
    layoutResId: Int,
    data: MutableList<VipEquityData>
) : BaseQuickAdapter<VipEquityData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: VipEquityData?) {
        // A null item or a null index_pic passes an empty string to GlideUtils instead of null.
        GlideUtils.loadImage(mContext, item?.index_pic ?: "", helper.itemView?.ivIcon)
        helper.itemView?.tvName?.text = item?.index_name ?: ""
    }

    companion object {
        val itemLayoutRes = R.layout.item_vip_list
    }
}
