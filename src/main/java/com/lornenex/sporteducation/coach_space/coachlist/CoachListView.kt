/*
 * Callbacks driven by CoachListPresenter: an error text or the parsed list data, plus the two
 * retry-layout methods from IBaseView, declared again here.
 */
package com.lornenex.sporteducation.coach_space.coachlist

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.sporteducation.coach_space.coachlist.beans.CoachListBean


interface CoachListView : IBaseView {
    fun showErrorMessage(message: String)
    fun  showCoachListData(result: CoachListBean)
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener)
}
