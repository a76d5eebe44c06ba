/*
 * Presenter for the edit-text screen, bound to its view type; its ON_CREATE handler has an empty
 * body.
 */
package com.lornenex.module.jg_newCourse

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.impl.BaseLifePresenter

class NewJgEditTextActivityPresenter : BaseLifePresenter<NewJgEditTextActivityView>() {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

}
