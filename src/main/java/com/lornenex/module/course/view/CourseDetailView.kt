/*
 * Callbacks for a detail screen that gets data both through showDetail, typed as Any, and through
 * the typed showCourseDetail.
 */
package com.lornenex.module.course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.course.model.CourseDetailRsp

interface CourseDetailView : IBaseView {
    fun showDetailLoading()

    fun showDetail(rsp: Any)
    fun hideDetailLoading()

    fun showCourseDetail(detailRsp: CourseDetailRsp)
    /**
     * This hook and the retry and buy-button hooks below have empty bodies, so implementers
     * override only those they use.
     */
    fun refreshDetail() {}
    fun onDetailRetry() {}

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    fun showBuyButton() {}

    fun hideBuyButton() {}

}
