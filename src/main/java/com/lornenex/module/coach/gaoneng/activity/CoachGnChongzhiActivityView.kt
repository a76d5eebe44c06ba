/*
 * Callbacks the recharge presenter uses: showPage for the loaded page, startPayment for the
 * submitted order.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.module.coach.model.ChongZhiPageBean

interface CoachGnChongzhiActivityView : IBaseView {
    fun showPage(it: ChongZhiPageBean)
    fun startPayment(it: ChongZhiPageBean)
}
