/*
 * Feeds a list of TopAdData into an XBanner carousel at the top of the classification page. Each
 * bind turns autoplay on and hands the whole mList to the banner. Each page then loads its ad_pic,
 * and a tap on a page goes to FocusLink.handleAction with that ad's action, id and text.
 */
package com.lornenex.module.coach.adapter.classification

import android.content.Context
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.coach.model.TopAdData
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.loadImage
import com.alranex.recruit.R
import com.stx.xhb.xbanner.XBanner

/**
 * 分类管理顶部滚动广告
 */
class CoachClassificationTopBannerAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    id: Int,
    list: List<TopAdData>,
) : BaseDelegeteAdapter<TopAdData>(
    context, layoutHelper, id, list
) {
    private var autoPlay = true
    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        super.onBindViewHolder(holder, i)
        holder.getView<XBanner>(R.id.xbanner).let {
            it.setAutoPlayAble(true)
            // The banner gets every ad in mList at once, so the callbacks below index mList by the
            // banner position, not by this adapter's i.
            it.setBannerData(mList)

            // The page view is cast to ImageView. The banner's model argument is unused; the ad is
            // read from mList[position].
            it.loadImage { banner, model, view, position ->
                (view as ImageView).loadImage(mList[position].ad_pic)
            }
            it.setOnItemClickListener { banner, model, view, position ->
                FocusLink.handleAction(
                    it.context,
                    mList[position].ad_go_action,
                    mList[position].ad_go_action_id,
                    mList[position].ad_go_action_text
                )
            }
        }
    }

    companion object {}
}
