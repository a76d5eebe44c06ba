/*
 * Keeps no state; its one handler, onCreate, is bound to ON_RESUME and has an empty body.
 */
package com.lornenex.module.jiaolian

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.impl.BaseLifePresenter

class NCoachMiaoShaActivityPresenter : BaseLifePresenter<NCoachMiaoShaActivityView>() {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onCreate() {
    }
}
