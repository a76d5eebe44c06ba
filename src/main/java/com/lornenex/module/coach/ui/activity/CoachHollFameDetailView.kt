/*
 * Contract between CoachHollFameDetailPresenter and its screen. It has two display callbacks and
 * empty defaults for the error and empty-data layouts. CoachHollFameDetailActivity sends those two
 * back to RootActivity's versions.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.module.coach.model.coach_holl_fame_detail

interface CoachHollFameDetailView : IBaseView {

    fun showDetail(detail: coach_holl_fame_detail)

    fun showCoachPersonal(rsp: UserCoachPersonalRsp)

    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener) {

    }

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener) {

    }

}
