/*
 * Loads each InfoData's key_icon into the cell's ImageView through GlideUtils with no text;
 * AdultEducationPublicityTopAdapter builds it on every bind as a two-column grid.
 */
package com.alranex.adulteducation.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.adulteducation.model.InfoData
import com.alranex.recruit.R
import com.alranex.utils.GlideUtils

class AdultEducationTopChildListAdapter(layoutResId: Int, data: List<InfoData>) : BaseQuickAdapter<InfoData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: InfoData?) {
        GlideUtils.glide(mContext, item?.key_icon ?: "", helper.getView<ImageView>(R.id.ivView))
    }

    companion object {
        val ID = R.layout.item_adult_education_top_child_list
    }
}
