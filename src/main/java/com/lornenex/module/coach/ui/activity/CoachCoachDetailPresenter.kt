/*
 * Loads a coach's personal info for coachUid when the observed lifecycle reaches ON_CREATE.
 * infostr is stored before the view callback so that bindPersonalRsp can read it. Null responses
 * are dropped, and no failure callback is passed.
 */
package com.lornenex.module.coach.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.impl.getCoachApi2
import com.lornenex.module.coach.model.CoachcoachDetailBean

class CoachCoachDetailPresenter : BaseLifePresenter<CoachCoachDetailView>(), LifecycleObserver {
    var coachUid = ""
    var infostr = ""

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadDetail()
    }

    fun loadDetail() {
        post(getCoachApi2().getUserNewPersonalInfo(mapOf(Pair("to_uid", coachUid))), { detail: CoachcoachDetailBean? ->
            if (detail == null) return@post
            infostr = detail.infoData?.infoStr ?: ""
            v.showCoachDetail(detail)
        })
    }

}
