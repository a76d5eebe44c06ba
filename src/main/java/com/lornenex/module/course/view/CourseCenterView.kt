/*
 * Callbacks for a center screen; only showCenter and the two layouts must be implemented, because
 * the loading and refresh hooks have empty defaults.
 */
package com.lornenex.module.course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.course.model.CourseCenterRsp

interface CourseCenterView : IBaseView {
    fun showCenterLoading() {}
    fun hideCenterLoading() {}
    fun showCenter(rsp: CourseCenterRsp)
    fun refreshCenter() {}
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
