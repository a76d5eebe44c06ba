/*
 * Presenter for the share screen, with an empty ON_CREATE lifecycle handler and no state of its
 * own.
 */
package com.lornenex.module.coach.spaceUpdate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.impl.BaseLifePresenter

class CoachRongyuShareActivityPresenter : BaseLifePresenter<CoachRongyuShareActivityView>() {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }


}
