/*
 * Callbacks the dynamic-detail presenter uses to show the first page, the header item and redrawn
 * lists, plus error layouts that take a retry listener.
 */
package com.lornenex.module.coach.spaceUpdate

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface CoachDynamicDetailActivityView : IBaseView {

    fun showFirstPage()

    fun showDynamicHeader()

    fun refreshList()

    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
