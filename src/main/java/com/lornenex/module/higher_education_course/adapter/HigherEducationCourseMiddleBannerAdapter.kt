/*
 * Binds the MiddleTopData list into one auto-playing XBanner per row. The banner is sized from the
 * first entry's picture width and height. Each page loads its image with rounded corners by
 * position, and a tap passes that entry's action fields to FocusLink.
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
import com.lornenex.module.higher_education_course.model.MiddleTopData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.stx.xhb.xbanner.XBanner

class HigherEducationCourseMiddleBannerAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<MiddleTopData>
) :
    BaseDelegeteAdapter<MiddleTopData>(context, layoutHelper, layoutId, mList) {
    private var itemHeight = 0

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val xbbanner = holder.getView<XBanner>(R.id.xbMiddleBanner)
        if (xbbanner != null) {
            // Only the first entry's width and height size the banner, and the sizing is skipped
            // for an empty list. Null dimensions are passed as empty strings.
            if (!mList.isNullOrEmpty()) {
                ThrowLayoutUtils.setViewSize(
                    xbbanner,
                    mList[0].ad_pic_width ?: "",
                    mList[0].ad_pic_height ?: ""
                )
            }
            xbbanner.setAutoPlayAble(true)
            xbbanner.setBannerData(mList)
            // Image loading and clicks both read mList by carousel position, so the banner data
            // and mList must stay the same list. Corners are rounded with radius 4.
            xbbanner.loadImage { banner, item, view, xBannerPosition ->
                GlideUtils.loadRoundedImage(
                    xbbanner.context,
                    view as ImageView,
                    mList.get(xBannerPosition).ad_pic,
                    4
                )
            }
            xbbanner.setOnItemClickListener { banner, item, view, xBannerPosition ->
                FocusLink.handleAction(
                    xbbanner.context,
                    mList.get(xBannerPosition).ad_go_action,
                    mList.get(xBannerPosition).ad_go_action_id,
                    mList.get(xBannerPosition).ad_go_action_text
                )
            }
            // After the first layout pass following each bind, itemHeight records the row's
            // measured height, and that height is only logged.
            val vto = xbbanner.viewTreeObserver
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first callback, so each listener runs
                    // once; every bind adds a new one.
                    xbbanner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    itemHeight = holder.itemView.height
                    LogUtils.error("HigherEducationCourseMiddleBannerAdapter高度:", "-------$itemHeight")
                }
            })
        }
        super.onBindViewHolder(holder, position)
    }
}
