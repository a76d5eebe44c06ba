/*
 * Binds skill items to a row, loading the item's picture into ivPic and putting its name in
 * tvName.
 */
package com.lornenex.module.coach.adapter

import android.widget.ImageView
import com.lornenex.module.coach.model.ItemData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SkillItemAdapter(layoutResId: Int) : BaseQuickAdapter<ItemData, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: ItemData?) {
        // A null item or a null field binds as an empty string, so the row is cleared rather than
        // left unchanged.
        GlideUtils.loadImage(mContext, item?.item_pic ?: "", helper.getView<ImageView>(R.id.ivPic))
        helper.setText(R.id.tvName, item?.item ?: "")
    }
}
