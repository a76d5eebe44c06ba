/*
 * Loads each Pic's image into a rounded image view through GlideUtils, one picture per cell of the
 * grid it is placed in.
 */
package com.lornenex.module.athlete_declaration.adapter

import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PicsListAdapter(layoutResId: Int, data: List<Pic>) : BaseQuickAdapter<Pic, BaseViewHolder>(layoutResId, data) {
    companion object {
        const val ID = R.layout.item_pics_list
    }

    override fun convert(helper: BaseViewHolder, item: Pic?) {

        helper.getView<RoundImageView>(R.id.ivPic).apply {
            // A null item or a null pic passes an empty string to GlideUtils instead of null.
            GlideUtils.loadImage(mContext, item?.pic?:"",this)
        }

    }
}
