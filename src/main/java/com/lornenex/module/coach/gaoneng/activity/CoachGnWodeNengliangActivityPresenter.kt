/*
 * Fetches the current user's energy data by uid and hands a successful result to the view.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.impl.coachApi

class CoachGnWodeNengliangActivityPresenter :
    BaseLifePresenter<CoachGnWodeNengliangActivityView>() {
    fun getPage() {
        // The !! throws if the success body is null.
        coachApi.getMyEnergy(mapOf("uid" to SPUtils.getUid())).hPost(
            succ = {
                view.showEnergyInfo(it!!)
            })
    }
}
