/*
 * Contract that the presenter uses to drive the student list screen: redraw the grid, set the
 * message badge text, show a message dialog and show the retry layouts.
 */
package com.lornenex.module.coach.spaceUpdate

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface CoachStudentListActivityView : IBaseView {
    override  fun showNetErrorLayout(clickLisner: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(clickLisner: ThrowLayout.OnRetryListener)
    fun refreshList()
    fun showMessageCount(it: String)
    fun showDialog2(it: String)
}
