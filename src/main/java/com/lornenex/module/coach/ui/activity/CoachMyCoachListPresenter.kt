/*
 * Fetches the coach list for the stored uid when the owning lifecycle reaches ON_CREATE. It keeps
 * action and actionId for the title bar and passes any tag data to the view.
 */
package com.lornenex.module.coach.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.impl.getCoachApi

class CoachMyCoachListPresenter :BaseLifePresenter<CoachMyCoachListView>(),
    LifecycleObserver{
    var action = ""
    var actionId = ""
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        post(getCoachApi().getMyCoachList(mapOf("uid" to SPUtils.getUid())), {
            // A null response leaves action, actionId and the view unchanged.
            if (it == null) return@post
            action = it.wdjlData.action
            actionId = it.wdjlData.actionId
            // Without tagData, showCoachTags is not called, so the course fragment is not mounted.
            it.wdjlData?.tagData?.let {data->
                view.showCoachTags(data.toMutableList())
            }
        })
    }
}
