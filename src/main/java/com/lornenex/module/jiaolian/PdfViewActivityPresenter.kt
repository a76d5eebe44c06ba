/*
 * Presenter for PdfViewActivity with an empty ON_CREATE handler, because the activity does all the
 * work.
 */
package com.lornenex.module.jiaolian

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.impl.BaseLifePresenter

class PdfViewActivityPresenter : BaseLifePresenter<PdfViewActivityView>() {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }
}
