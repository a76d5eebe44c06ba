/*
 * Provides one header row. Once personalInfo is set, it hands the coach data, context, fltop
 * container and userId to getTopView, then hides the ad picture inside that container.
 */
package com.lornenex.module.coach.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.coach.model.ListInfo
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.module.coach.ui.activity.getTopView
import com.lornenex.sporteducation.R

/**
 * Uses item_experience_topview and passes a count of 1 to the base adapter.
 */
class ExperienceTopViewAdapter(context: Context, layoutHelper: LayoutHelper) : BaseDelegeteAdapter<ListInfo>(context, layoutHelper, R.layout.item_experience_topview, 1) {
    // 教练数据
    var personalInfo: UserCoachPersonalRsp? = null

    var userId=""

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)
        // While personalInfo is null nothing is drawn into fltop, so the header stays as inflated
        // until data arrives and the row is rebound.
        personalInfo?.let {
            getTopView(it, mContext, baseViewHolder?.getView(com.lornenex.sporteducation.R.id.fltop) as ViewGroup?, userId, {
                ""
            }, false)
            // The ad picture is hidden after getTopView fills the shared header, so it
            // stays hidden here even if that call shows it.
            baseViewHolder?.getView<ViewGroup>(com.lornenex.sporteducation.R.id.fltop)?.findViewById<View>(R.id.ivAdPic)?.visibility=View.GONE
        }
    }
}
