/*
 * Sends the page-load and withdrawal requests, each keyed by the uid from SPUtils, and forwards
 * the results to the view. The activity writes bankCardId from the page data and passes it back
 * into submit.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.impl.getCoachApi

class CoachGnTiXianActivityPresenter : BaseLifePresenter<CoachGnTiXianActivityView>() {

    var bankCardId = ""
    fun submit(bankid: String, energy_num: String) {
        getCoachApi().energy_withdrawal_action(
                mapOf(
                    "uid" to SPUtils.getUid(),
                    "bank_card_id" to bankid,
                    "energy_num" to energy_num,
                )

            ).hPost({
                // Only the second callback reaches the view; the other two just print.
                println(it)
            }, {
                view.showSuccess(it)
            }, { println(it) })
    }

    fun getPage() {
        // A null success payload throws at the force-unwrap instead of reaching showPage.
        getCoachApi().energy_withdrawal(mapOf("uid" to SPUtils.getUid())).hPost(succ = {
            view.showPage(it!!)
        })
    }
}
