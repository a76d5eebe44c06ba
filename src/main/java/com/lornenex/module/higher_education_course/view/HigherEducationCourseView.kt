/*
 * Gathers the callbacks a higher-education course page can receive. They cover course lists, top
 * data, recent courses, the first page, paid and other special lists, type data, course URLs and
 * jigou lists. There are also message, loading, empty, retry and request start/end hooks. Every
 * callback except the two retry layouts does nothing by default, so an implementer overrides only
 * the results its screen shows.
 */
package com.lornenex.module.higher_education_course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.higher_education_course.model.CourseFrsitPageRsp
import com.lornenex.module.higher_education_course.model.CourseJigouListRsp
import com.lornenex.module.higher_education_course.model.CourseLatelyRsp
import com.lornenex.module.higher_education_course.model.CourseSpecialDataRsp
import com.lornenex.module.higher_education_course.model.CourseTypeDataRsp
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.module.higher_education_course.model.HigherEducationTopRsp
import com.lornenex.module.higher_education_course.model.PaySpecialRsp
import com.lornenex.module.higher_education_course.model.SpecialDataRsp

interface HigherEducationCourseView:IBaseView{
    fun showCourseList(rsp: HigherEduCourseListRsp) {}
    fun showMessage(msg: String) {}
    fun showLoading() {}
    fun hideLoading() {}
    fun showTopData(rsp: HigherEducationTopRsp) {}
    fun showRetryState() {}
    fun showLatelyCourses(rsp: CourseLatelyRsp) {}
    fun showFirstPage(rsp: CourseFrsitPageRsp) {}
    fun showPaySpecial(rsp: PaySpecialRsp) {}
    fun showSpecialList(rsp: SpecialDataRsp) {}
    fun showTypeData(rsp: CourseTypeDataRsp) {}
    fun showSpecialData(rsp: CourseSpecialDataRsp) {}
    fun showCourseUrl(rsp: HigherCourseUrlRsp) {}
    fun showJigouList(rsp: CourseJigouListRsp) {}
    fun showEmptyState() {}
    fun hideEmptyState() {}
    /**
     * These overrides have no body, so they are abstract again here, and every implementer must
     * build both layouts around the listener it is given.
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
    /**
     * onRequestStart and onRequestEnd are separate no-op hooks from showLoading and hideLoading.
     * Overriding one pair does not change what the other pair does.
     */
    fun onRequestStart() {}
    fun onRequestEnd() {}
}
