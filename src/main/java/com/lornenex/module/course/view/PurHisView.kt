/*
 * Callbacks for a history screen: loading toggles, rendering a CoursePurHistoryRsp, and error or
 * empty layouts with a retry listener.
 */
package com.lornenex.module.course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.course.model.CoursePurHistoryRsp

interface PurHisView : IBaseView {
    fun showPurHisLoading()
    fun showPurHistory(rsp: CoursePurHistoryRsp)
    fun hidePurHisLoading()

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

}
