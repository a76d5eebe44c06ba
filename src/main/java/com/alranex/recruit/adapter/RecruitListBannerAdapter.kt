/*
 * Binds a vlayout block holding one XBanner that auto-plays the AdTopData list. The banner is
 * sized from the first ad's picture width and height through ThrowLayoutUtils.setViewSize. Each
 * page loads its ad_pic with GlideUtils into a center-cropped ImageView. A tap passes the ad's
 * action, id and text to the jump extension on the context. The load and click callbacks index
 * mList by position, so mList must match the data given to setBannerData.
 */
package com.alranex.recruit.adapter

import android.content.Context
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.utils.common.adapter.BaseDelegeteAdapter
import com.lornenex.baselib.utils.common.adapter.BaseViewHolder
import com.alranex.recruit.R
import com.alranex.recruit.model.AdTopData
import com.alranex.utils.GlideUtils
import com.alranex.utils.ThrowLayoutUtils
import com.alranex.utils.jump
import com.stx.xhb.xbanner.XBanner

class RecruitListBannerAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<AdTopData>
) :
    BaseDelegeteAdapter<AdTopData>(context, layoutHelper, layoutId, mList) {

    companion object {
        val IDs = R.layout.item_recruit_list_banner
    }

    private var mHeight: Int = 0
    fun getHeight(): Int {
        return mHeight
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, i: Int) {
        val xbBanner = baseViewHolder.getView<XBanner>(R.id.xbBanner)
        // Only the first ad's dimensions size the banner, and a missing dimension is passed as an
        // empty string. With an empty list the view keeps the size from its layout.
        if (!mList.isNullOrEmpty()) {
            ThrowLayoutUtils.setViewSize(
                xbBanner,
                mList!![0].ad_pic_width ?: "",
                mList!![0].ad_pic_height ?: ""
            )
        }
        xbBanner?.setAutoPlayAble(true)
        xbBanner?.setBannerData(mList)
        // The view is cast to ImageView, so the banner's page views must be ImageViews or the cast
        // throws.
        xbBanner?.loadImage { banner, model, view, position ->
            val imageView = view as ImageView
            imageView.scaleType = (ImageView.ScaleType.CENTER_CROP)
            GlideUtils.glide(
                xbBanner.context,
                mList[position].ad_pic,
                imageView
            )
        }
        xbBanner?.setOnItemClickListener { banner, model, view, position ->
            val data = mList[position]
            // Null action fields are passed as empty strings.
            mContext.jump(
                data.ad_go_action ?: "",
                data.ad_go_action_id ?: "",
                data.ad_go_action_text ?: ""
            )
        }
        super.onBindViewHolder(baseViewHolder, i)
    }
}
