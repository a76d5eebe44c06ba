/*
 * Callbacks the presenter uses to redraw the message list or show its empty state, on top of
 * IBaseView, whose two layout methods are redeclared here.
 */
package com.lornenex.module.coach.spaceUpdate

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface CoachStudentYaoqingActivityView  : IBaseView {
    fun refreshList()
    fun showEmptyList()
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)
}
