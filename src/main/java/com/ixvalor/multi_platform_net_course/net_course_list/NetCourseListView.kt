/*
 * Callbacks the presenter drives after a course list request: showCourseList on usable data,
 * getDataFail with a message otherwise.
 */
package com.ixvalor.multi_platform_net_course.net_course_list

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

/**
 * Describe: 网课列表view
 */
interface NetCourseListView: IBaseView {
    fun getDataFail(message: String)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
    fun showCourseList(bean: NetCourseListBean)
}
