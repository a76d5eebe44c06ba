/*
 * Callbacks the presenter uses: showCoachList for a usable page, and showErrorMessage for server
 * errors, missing data and failures.
 */
package com.lornenex.sporteducation.coach_space.business_coach_list

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface BusinessCoachListView : IBaseView {
    fun showCoachList(bean: BusinessCoachListBean)
    fun showErrorMessage(msg: String)
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener)
}
