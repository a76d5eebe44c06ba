/*
 * Binds one auto-playing image banner from the whole ad list. The first ad's picture width and
 * height size the XBanner and set its aspect ratio, each page loads its ad_pic through GlideUtils,
 * and a tap passes that ad's action, value and action text to FocusLink.
 */
package com.lornenex.module.registration_service.adapter

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.registration_service.model.Ad
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.stx.xhb.xbanner.XBanner

class MatchBannerAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<Ad>
) : BaseDelegeteAdapter<Ad>(context, layoutHelper, layoutId, mList) {
    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, i: Int) {
        val xbMatchBanner = baseViewHolder.getView<XBanner>(R.id.xbMatchBanner)
        if (xbMatchBanner != null) {
            //设置xbanner的长度
            if (!mList.isNullOrEmpty()){
                ThrowLayoutUtils.setViewSize(
                    xbMatchBanner,
                    mList[0].ad_pic_width ?:"",
                    mList[0].ad_pic_height ?:""
                )
            }

            // 动态设置标准长宽比
            try {
                // Sets the ratio as "width:height", so 750 and 300 give "750:300", and
                // ConstraintLayout derives one side from the other. The cast needs
                // ConstraintLayout params, and a failed cast or an empty list throws into the
                // catch, leaving the layout unchanged.
                val layoutParams = xbMatchBanner.layoutParams
                (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = mList[0].ad_pic_width + ":" + mList[0].ad_pic_height
                xbMatchBanner.layoutParams = layoutParams
            } catch (e: Exception) {
                e.printStackTrace()
            }

            xbMatchBanner.setAutoPlayAble(true)
            xbMatchBanner.setBannerData(mList)
            // The image loader and the click callback index mList by page position rather than
            // using model, so page positions must match the list passed to setBannerData.
            xbMatchBanner.loadImage { banner, model, view, position ->
                GlideUtils.loadImage(xbMatchBanner.context, mList[position].ad_pic, view as ImageView)
            }

            xbMatchBanner.setOnItemClickListener { banner, model, view, position ->
                FocusLink.handleAction(xbMatchBanner.context, mList[position].ad_go_action, mList[position].ad_go_value,mList[position].ad_go_action_text)
            }
        }

        super.onBindViewHolder(baseViewHolder, i)
    }
}
