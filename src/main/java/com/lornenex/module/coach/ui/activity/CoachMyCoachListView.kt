/*
 * The presenter uses this contract to push coach tags into the activity; it also restates the base
 * view's network-error and empty-state layout hooks, each taking a retry listener.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachListDataBean

interface CoachMyCoachListView:IBaseView {
    fun showCoachTags(tagData: MutableList<CoachListDataBean.WdjlData.TagData>)
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener)
}
