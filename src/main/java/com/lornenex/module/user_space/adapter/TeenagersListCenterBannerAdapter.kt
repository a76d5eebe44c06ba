/*
 * Shows a single auto-playing image carousel of middle-section ads inside a delegate-adapter list.
 * setData only stores the list; the next onBindViewHolder sizes the carousel from the first ad,
 * feeds it the list, and wires image loading and taps to that same list. If setData was never
 * called, bind only reaches the base-class call and the carousel is left as the layout defines it.
 */
package com.lornenex.module.user_space.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.user_space.model.TeenagerMiddleAd
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.stx.xhb.xbanner.XBanner

/**
 * Comment:
 *    App 首页 探索列表 中间部分 Banner
 */
class TeenagersListCenterBannerAdapter(context: Context,
                                       layoutHelper: LayoutHelper,
                                       layoutId: Int, count: Int)
    : BaseDelegeteAdapter<String>(context, layoutHelper, layoutId, count) {


    /**
     * Held until bind, so replacing it takes effect only on the next bind.
     */
    private var bannerAds: List<TeenagerMiddleAd>? = null

    fun setData(banners: List<TeenagerMiddleAd>) {
        bannerAds = banners
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        bannerAds?.let {
            val bannerView: XBanner = baseViewHolder.getView(R.id.xBanner)
            // The first ad's width and height strings set the size for the whole carousel; an
            // empty list skips sizing, but the carousel is still made visible with no pages.
            if (it.isNotEmpty()) {
                ThrowLayoutUtils.setViewSize(bannerView, it[0].ad_pic_width
                        ?: "", it[0].ad_pic_height ?: "")
            }

            bannerView.visibility = View.VISIBLE
            bannerView.setAutoPlayAble(true)
            bannerView.setBannerData(it)
            // The picture comes from the captured list by index, not from the model argument.
            bannerView.loadImage { banner: XBanner?, model: Any?, view: View?, index: Int ->
                GlideUtils.loadImage(mContext, it[index].ad_pic, view as ImageView)
            }
            bannerView.setOnItemClickListener { _: XBanner?, _: Any?, _: View?, index: Int ->
                val item = it[index]
                // Missing action fields reach FocusLink as empty strings.
                FocusLink.handleAction(mContext, item.ad_go_action
                        ?: "", item.ad_go_action_id ?: "", item.ad_go_action_text
                        ?: "")
            }
        }
        super.onBindViewHolder(baseViewHolder, position)
    }


}
