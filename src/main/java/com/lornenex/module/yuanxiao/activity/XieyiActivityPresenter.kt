/*
 * Lifecycle-bound presenter for XieyiActivityView; its ON_CREATE hook is empty, so the activity
 * does all the page work.
 */
package com.lornenex.module.yuanxiao.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.impl.BaseLifePresenter

class XieyiActivityPresenter : BaseLifePresenter<XieyiActivityView>() {


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }


}
