/*
 * Sends the recharge page request and the recharge submission, each keyed by the stored uid.
 * getPage feeds the response to showPage, and submitRecharge feeds it to startPayment.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.impl.getCoachApi
import com.lornenex.module.coach.model.ChongZhiPageBean

class CoachGnChongzhiActivityPresenter :
    BaseLifePresenter<CoachGnChongzhiActivityView>() {
    /**
     * The response is force-unwrapped, so a null one throws instead of reaching startPayment.
     */
    fun submitRecharge(bean: ChongZhiPageBean.EnergyRechargeData) {
        getCoachApi().submitEnergyRecharge(
            mutableMapOf(
                "uid" to SPUtils.getUid(),
                "money" to bean.money
            )
        ).hPost { v.startPayment(it!!) }
    }

    fun getPage() {
        getCoachApi().getEnergyRechargePage(
            mutableMapOf(
                "uid" to SPUtils.getUid(),
            )
        ).hPost { v.showPage(it!!) }
    }
}
