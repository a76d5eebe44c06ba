/*
 * Fetches two things for the hall-of-fame detail screen. One is the detail record keyed by indexId
 * and toUid. The other is toUid's personal data, requested with the current uid taken from
 * SPUtils. Both requests start on ON_CREATE, the detail first, and each reply reaches the view
 * only when it is non-null.
 */
package com.lornenex.module.coach.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.impl.getCoachApi

class CoachHollFameDetailPresenter : BaseLifePresenter<CoachHollFameDetailView>(),
    LifecycleObserver {
    /**
     * Both ids are empty until the activity copies in its intent extras.
     */
    var indexId = ""
    var toUid = ""

    fun loadCoachData() {
        post(getCoachApi().listUserCoachPersonal(
            mutableMapOf(
                "uid" to SPUtils.getUid(),
                "to_uid" to toUid
            )
        ), {
            if (it == null) return@post
            view.showCoachPersonal(it)

        })
    }

    fun loadDetail() {
        post(
            getCoachApi().getCoachHallOfFameDetail(
                mutableMapOf(
                    "index_id" to indexId,
                    "to_uid" to toUid
                )
            )
        , { if (it != null) view.showDetail(it) })
    }

    /**
     * This handler reads indexId and toUid as they are at that moment, so they must be set before
     * it runs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadDetail()
        loadCoachData()
    }
}
