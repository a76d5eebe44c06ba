/*
 * Fills one XBanner cell with every TopAdData in the adapter's list and loads each slide's picture
 * from ad_pic. When a slide is tapped, it logs a tracking event and then passes that ad's action
 * fields to FocusLink. The slide position is used as an index into the same list.
 */
package com.lornenex.module.coach.adapter.special

import android.content.Context
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.coach.model.TopAdData
import com.lornenex.module.coach.ui.activity.trackEvent
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.loadImage
import com.alranex.recruit.R
import com.stx.xhb.xbanner.XBanner

/**
 * @Description: 首页焦点图Adapter
 *
 */
class CoachSpecialTopBannerAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    list: List<TopAdData>
) :
    BaseDelegeteAdapter<TopAdData>(context, layoutHelper, layoutId, list) {
    private var isAutoPlay: Boolean = true

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)
        //渲染数据
        val view=baseViewHolder.getView<XBanner>(R.id.xbanner)
        // The banner data, image loader and click listener are set again with the current mList on
        // each bind.
        view.apply {
            setAutoPlayAble(true)
            setBannerData(mList)
            // Here the view parameter shadows the outer banner variable and is cast to ImageView,
            // so each slide view must be an ImageView or the cast throws.
            loadImage { banner, model, view, position ->
                (view as ImageView).loadImage(mList[position].ad_pic)
            }
            setOnItemClickListener { banner, model, itemView, position ->
                trackEvent(mContext,"0414_middle_corese_adv")
                FocusLink.handleAction(
                    view.context,
                    mList[position].ad_go_action,
                    mList[position].ad_go_action_id,
                    mList[position].ad_go_action_text
                )
            }
        }

    }

    companion object {}
}
