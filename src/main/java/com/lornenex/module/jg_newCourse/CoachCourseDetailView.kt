/*
 * Declares the screen callbacks that CoachCourseDetailPresenter uses for the course detail, the
 * set-meal data and the registration result, together with the error and empty layouts.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachCourseDetailBean
import com.lornenex.module.course.model.CheckSubmitDataBean

interface CoachCourseDetailView : IBaseView {
    fun showCourseMiddleData(data: CoachCourseDetailBean.CourseMiddleOneData)

    fun showCourseDetail(data: CoachCourseDetailBean)

    /**
     * The bean arrives with experience_status already set to the value the presenter sent.
     */
    fun showSubmitData(data: CheckSubmitDataBean)

    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)
}
