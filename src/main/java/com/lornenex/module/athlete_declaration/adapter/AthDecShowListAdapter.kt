/*
 * Shows application detail rows inside a swipe menu, with a 1-based sequence number, name, dosage
 * and picture count. Taps on the delete area and the content area are reported to the adapter's
 * item-child click listener.
 */
package com.lornenex.module.athlete_declaration.adapter

import com.lornenex.baselib.widget.SwipeMenuLayout
import com.lornenex.module.athlete_declaration.model.ApplyDetailData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AthDecShowListAdapter(layoutResId: Int, data: List<ApplyDetailData>) :
    BaseQuickAdapter<ApplyDetailData, BaseViewHolder>(layoutResId, data) {

    companion object {
        const val ID = R.layout.item_ath_dec_show_list
    }

    override fun convert(helper: BaseViewHolder, item: ApplyDetailData?) {
        val swipeMenuLayout = helper.getView<SwipeMenuLayout>(R.id.swipeMenuLayout)
        // Clicks on these two child views reach whatever OnItemChildClickListener the host
        // registers, so the host tells delete from open by the view id.
        helper.addOnClickListener(R.id.llDelete)
        helper.addOnClickListener(R.id.llContext)
        // Swiping is turned on every time a row is bound.
        swipeMenuLayout.isSwipeEnable = true
        // layoutPosition is 0-based, so the first row shows "1".
        helper.setText(R.id.tvSortNum, "${helper.layoutPosition + 1}")
        helper.setText(R.id.tvName, item?.apply_detail_name?:"")
        helper.setText(R.id.tvLength, item?.apply_detail_dosage?:"")
        helper.setText(R.id.tvPicNum, item?.pic_num?:"")

    }
}
