/*
 * Contract the course-page presenter drives: showHomeData takes a parsed home response, alongside
 * IBaseView's empty-result and network-error layouts with retry listeners.
 */
package com.lornenex.module.netCourseNewPage

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.netCourseNewPage.beans.NewNetCourseHomeRsp

interface NewNetCoursePageView : IBaseView {
    fun showHomeData(data: NewNetCourseHomeRsp)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
}
