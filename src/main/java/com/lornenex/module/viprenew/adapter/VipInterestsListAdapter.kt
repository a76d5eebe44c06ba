/*
 * Binds one VIP equity entry per row: GlideUtils loads the index_pic image into the icon view and
 * index_name becomes the label, using whatever item layout the caller passes in.
 */
package com.lornenex.module.viprenew.adapter

import android.widget.ImageView

import com.lornenex.module.viprenew.model.VipEquityData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VipInterestsListAdapter(layoutResId: Int, data: MutableList<VipEquityData>) :
    BaseQuickAdapter<VipEquityData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: VipEquityData?) {
        val ivVipIcon = helper.getView<ImageView>(R.id.iv_vip_icon)
        GlideUtils.loadImage(mContext, item?.index_pic, ivVipIcon)
        helper.setText(R.id.tv_vip_text, item?.index_name)
    }
}
