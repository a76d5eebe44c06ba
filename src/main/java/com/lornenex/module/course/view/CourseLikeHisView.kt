/*
 * Callbacks for a like history screen: show loading, render the history response, refresh, and
 * show error or empty layouts with a retry listener.
 */
package com.lornenex.module.course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.course.model.CourseLikeHistoryRsp

interface CourseLikeHisView : IBaseView {
    fun showLikeHisLoading()
    fun showLikeHistory(rsp: CourseLikeHistoryRsp)
    fun refreshLikeHistory()
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

}
