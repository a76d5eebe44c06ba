/*
 * View contract for the CoachHollFame screen: it receives a CoachHollFameBean with an isDef flag,
 * and redeclares the base retry layouts for network errors and empty results.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachHollFameBean

interface CoachHollFameView : IBaseView {
    fun showFameData(data: CoachHollFameBean, isDef: Boolean)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
