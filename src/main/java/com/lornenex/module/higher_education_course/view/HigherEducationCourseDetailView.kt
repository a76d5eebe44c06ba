/*
 * Declares the callbacks a course detail screen receives: loading toggles, a teacher list and a
 * course hour detail. Each of these callbacks does nothing by default, so an implementer overrides
 * only the ones it displays.
 */
package com.lornenex.module.higher_education_course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.higher_education_course.model.CourseTeacherListRsp
import com.lornenex.module.higher_education_course.model.HigherEducationCourseHourDetailRsp

interface HigherEducationCourseDetailView:IBaseView{
    fun showLoading() {}
    fun showCourseTeacherList(rsp: CourseTeacherListRsp) {}
    fun showCourseHourDetail(rsp: HigherEducationCourseHourDetailRsp) {}
    fun hideLoading() {}
    /**
     * These two overrides have no body, so they are abstract here and every implementer must build
     * both retry layouts.
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
