/*
 * Lifecycle-aware presenter bound to RealNameOneView, whose onCreate hook runs on ON_CREATE and
 * does nothing.
 */
package com.lornenex.module.authentication.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.lornenex.impl.BaseLifePresenter

class RealNameOnePresenter : BaseLifePresenter<RealNameOneView>() {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }
}
