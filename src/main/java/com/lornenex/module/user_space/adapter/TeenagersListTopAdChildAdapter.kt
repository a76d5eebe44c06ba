/*
 * Binds each top ad cell by loading the ad's picture into ivAdPic; TeenagersListTopAdAdapter
 * creates it with the item_teenagers_ad_top_child layout and handles taps itself. A null item or
 * picture passes an empty string to the loader.
 */
package com.lornenex.module.user_space.adapter

import android.widget.ImageView
import com.lornenex.module.user_space.model.TeenagerTopAd
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Comment:
 *   探索列表 顶部广告Item 适配器
 */
class TeenagersListTopAdChildAdapter(layoutResId: Int, data: List<TeenagerTopAd>)
    : BaseQuickAdapter<TeenagerTopAd, BaseViewHolder>(layoutResId, data) {

    companion object {

    }

    override fun convert(helper: BaseViewHolder, item: TeenagerTopAd?) {
        //广告图片
        GlideUtils.loadImage(this@TeenagersListTopAdChildAdapter.mContext, item?.ad_pic
                ?: "", helper.getView<ImageView>(R.id.ivAdPic))
    }
}
