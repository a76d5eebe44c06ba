/*
 * Binds an XBanner inside a single vlayout delegate row and gives it the whole TopAdData list
 * rather than the item at position. The first item's ad_pic_width and ad_pic_height size the
 * banner view. Image loading and click handling then index the list by the banner's own page
 * position.
 */
package com.lornenex.module.registration_service.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.registration_service.model.TopAdData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.stx.xhb.xbanner.XBanner

/**
 * 成绩评估列表顶部 Banner 适配器。
 *
 * 使用 Glide 加载 [TopAdData] 中的图片，
 * 点击 Banner 项时通过 [FocusLink] 处理跳转。
 */
class GradeEvaluationBannerAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: MutableList<TopAdData>
) : BaseDelegeteAdapter<TopAdData>(context, layoutHelper, layoutId, mList) {

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        baseViewHolder.getView<XBanner>(R.id.xbGradeBanner)?.apply {
            // Only the first item sets the size, so every page shares its dimensions; on an empty
            // list the sizing step is skipped.
            if (!mList.isNullOrEmpty()) {
                ThrowLayoutUtils.setViewSize(this, mList[0].ad_pic_width ?: "", mList[0].ad_pic_height ?: "")
            }
            setAutoPlayAble(true)
            setBannerData(mList)

            // Here position is the banner page, not the adapter position from onBindViewHolder.
            // The view is cast to ImageView, so the banner's item view must be one, or the cast
            // throws.
            loadImage { _: XBanner?, _: Any?, view: View?, position: Int ->
                val imageView = view as ImageView
                GlideUtils.loadImage(context, mList[position].ad_pic, imageView)
            }

            setOnItemClickListener { _: XBanner?, _: Any?, _: View?, position: Int ->
                FocusLink.handleAction(
                    context,
                    mList[position].ad_go_action,
                    mList[position].ad_go_action_id,
                    mList[position].ad_go_action_text
                )
            }
        }
        super.onBindViewHolder(baseViewHolder, position)
    }
}
