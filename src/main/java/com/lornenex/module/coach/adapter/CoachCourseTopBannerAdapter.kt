/*
 * Adapts a list of TopAdData into one XBanner for a vlayout-based page. Each bind gives the banner
 * the same list and turns auto-play on. It then loads each page's ad_pic with Glide and, on a tap,
 * passes that ad's action, action id and action text to FocusLink.handleAction.
 */
package com.lornenex.module.coach.adapter

import android.content.Context
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.coach.model.TopAdData
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.alranex.recruit.R
import com.stx.xhb.xbanner.XBanner

class CoachCourseTopBannerAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mlist: MutableList<TopAdData>
) :
    BaseDelegeteAdapter<TopAdData>(context, layoutHelper, layoutId, 1) {

    private val topAds = mlist

    private var autoPlay: Boolean = true

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)
        val xBanner = baseViewHolder.getView<XBanner>(R.id.xbanner)
        // Auto-play is always enabled here, whatever the autoPlay field holds.
        xBanner.setAutoPlayAble(true)
        xBanner.setBannerData(topAds)
        // 加载图片
        xBanner.loadImage { banner, model, view, position ->
            val iv = view as ImageView
            // The position is used to index topAds, so this relies on the banner holding the same
            // list that was passed to setBannerData. Ads with a null ad_pic leave their ImageView
            // unloaded.
            val itemData = topAds[position]
            itemData.ad_pic?.let {
                GlideUtils.loadImage(xBanner.context, it, iv)
            }
        }

        // 注册+监听点击
        xBanner.setOnItemClickListener { banner, model, view, position ->
            val topAd = topAds[position]
            // The navigation target comes entirely from the tapped ad's three action fields.
            FocusLink.handleAction(
                xBanner.context,
                topAd.ad_go_action,
                topAd.ad_go_action_id,
                topAd.ad_go_action_text
            )
        }
    }

    companion object {}
}
