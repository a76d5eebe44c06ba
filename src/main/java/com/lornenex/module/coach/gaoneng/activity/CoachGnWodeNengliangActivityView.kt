/*
 * Declares the view side of the energy screen. The presenter calls showEnergyInfo on success, and
 * the two IBaseView methods are redeclared without bodies.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.WoDENengLiangBean

interface CoachGnWodeNengliangActivityView : IBaseView {
    fun showEnergyInfo(it: WoDENengLiangBean)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

}
