/*
 * Defines the list screen's view contract: it adds `refreshList` and gives the retry-layout
 * callbacks empty default bodies.
 */
package com.lornenex.module.coach.spaceUpdate

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface CoachStudentNewMsgListActivityView : IBaseView {

    fun refreshList()

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?) {
    }

    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?) {
    }
}
