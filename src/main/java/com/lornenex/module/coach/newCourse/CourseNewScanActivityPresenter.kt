/*
 * Presenter paired with CourseNewScanActivity; its ON_CREATE handler has an empty body, so
 * creation triggers no work.
 */
package com.lornenex.module.coach.newCourse

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.impl.BaseLifePresenter

class CourseNewScanActivityPresenter : BaseLifePresenter<CourseNewScanActivityView>() {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }
}
