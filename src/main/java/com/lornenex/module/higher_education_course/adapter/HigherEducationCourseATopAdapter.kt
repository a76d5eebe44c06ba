/*
 * Binds a top ad banner of rounded images over a background view. When the list has ads, the first
 * ad's picture width and height size the banner, and the background gets the same width with its
 * height reduced by 20. Each page loads its image with corner radius 4, and a page click goes to
 * FocusLink with that ad's action fields. After the next layout pass the item's height is stored
 * once and logged.
 */
package com.lornenex.module.higher_education_course.adapter

import android.content.Context
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.higher_education_course.model.AdTopData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.stx.xhb.xbanner.XBanner

/**
 * 顶部广告轮播adapter
 */
class HigherEducationCourseATopAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: MutableList<AdTopData>
) : BaseDelegeteAdapter<AdTopData>(
    context,
    layoutHelper,
    layoutId,
    mList
) {
    /**
     * Item height in pixels from the last completed layout after a bind; 0 before any.
     */
    private var itemHeight = 0
    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, i: Int) {
        val xBanner: XBanner? = baseViewHolder.getView(R.id.xbCourseBanner)
        // Both sizing calls use only the first ad; an empty list leaves the banner and background
        // at their layout sizes.
        if (mList.isNotEmpty()) {
            ThrowLayoutUtils.setViewSize(
                xBanner!!,
                (mList[0].ad_pic_width.orEmpty()),
                mList[0].ad_pic_height.orEmpty()
            )
            //背景高度比广告图少20
            ThrowLayoutUtils.setViewSize(
                baseViewHolder.getView(R.id.ivIconBg),
                (mList[0].ad_pic_width.orEmpty()),
                (mList[0].ad_pic_height?.toDoubleOrNull()?.toInt() ?: 0).minus(20).toString()
            )
        }
        if (xBanner != null) {
            xBanner.setAutoPlayAble(true)
            xBanner.setBannerData(mList)
            xBanner.loadImage { _, _, view, position ->
                GlideUtils.loadRoundedImage(
                    xBanner.context,
                    view as ImageView,
                    mList[position].ad_pic,
                    4
                )
            }
            xBanner.setOnItemClickListener { _, _, _, position ->
                FocusLink.handleAction(
                    xBanner.context,
                    mList[position].ad_go_action,
                    mList[position].ad_go_action_id,
                    mList[position].ad_go_action_text
                )
            }
        }
        // The listener removes itself on its first call, so each bind measures the item once.
        xBanner!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                xBanner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                this@HigherEducationCourseATopAdapter.itemHeight = baseViewHolder.itemView.height
                LogUtils.error("HigherEducationCourseATopAdapter高度:", "-------" + this@HigherEducationCourseATopAdapter.itemHeight)
            }
        })
        super.onBindViewHolder(baseViewHolder, i)
    }

}
