/*
 * Presenter for NewLiveActivity, typed to its view interface; its single lifecycle hook runs on
 * ON_CREATE and does nothing.
 */
package com.lornenex.module.live.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.impl.BaseLifePresenter

class NewLiveActivityPresenter : BaseLifePresenter<NewLiveActivityView>() {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }
}
