/*
 * View contract that restates IBaseView's retry layouts and adds loading show/hide calls plus
 * delivery of a NewJgHomeBean for display.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewJGCoachListActivityView : IBaseView {

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    fun showLoading()
    fun hideLoading()

    fun showHomeData(rsp: NewJgHomeBean)
}
