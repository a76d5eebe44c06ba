/*
 * View contract for the coach detail screen. All three methods declared here are abstract, so
 * implementers such as CoachCoachDetailActivity must provide each one.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachcoachDetailBean

interface CoachCoachDetailView : IBaseView {
fun showCoachDetail(data:CoachcoachDetailBean)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
}
