/*
 * Callbacks for a course list screen; showListLoading and refreshCourseList have empty defaults,
 * while hideListLoading and showCourseList must be implemented.
 */
package com.lornenex.module.course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.course.model.CourseListRsp

interface CourseListView : IBaseView {
    fun showListLoading() {}
    fun hideListLoading()
    fun showCourseList(rsp: CourseListRsp)
    fun refreshCourseList() {}
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
