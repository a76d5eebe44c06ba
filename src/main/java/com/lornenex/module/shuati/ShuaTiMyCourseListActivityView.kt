/*
 * View contract for the course-list screen: the presenter calls showCourseList after updating its
 * shared list.
 */
package com.lornenex.module.shuati

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface ShuaTiMyCourseListActivityView : IBaseView {
    fun showCourseList()
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
