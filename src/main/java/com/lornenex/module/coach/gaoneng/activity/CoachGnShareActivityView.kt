/*
 * Callbacks the share presenter drives: showCoachPersonal receives the loaded profile, and the two
 * layout methods restate those inherited from IBaseView.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.UserCoachPersonalRsp

interface CoachGnShareActivityView : IBaseView {
    fun showCoachPersonal(it: UserCoachPersonalRsp)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
