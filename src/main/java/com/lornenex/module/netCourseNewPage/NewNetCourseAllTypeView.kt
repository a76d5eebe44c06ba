/*
 * Receives course list results; both callbacks default to doing nothing, so a host overrides just
 * the one it gets, and setList gets null when no course data came.
 */
package com.lornenex.module.netCourseNewPage

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp

interface NewNetCourseAllTypeView : IBaseView {
    fun onCourseListLoaded(rsp: HigherEduCourseListRsp) {}
    fun setList(list: MutableList<CourseData>?) {}
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
