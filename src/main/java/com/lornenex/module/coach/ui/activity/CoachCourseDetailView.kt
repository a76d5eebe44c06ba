/*
 * Contract between CoachCourseDetailPresenter and the screen that shows the detail, set meals,
 * collection state and registration records.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachCourseDetailBean
import com.lornenex.module.course.model.CheckSubmitDataBean

interface CoachCourseDetailView : IBaseView {

    fun showCourseDetail(detailBean: CoachCourseDetailBean)

    fun showCourseSetmeal(data: CoachCourseDetailBean.CourseMiddleOneData)

    /**
     * Gets the server's collect status string, which the presenter also keeps for the next toggle.
     */
    fun showCollectStatus(data: String)

    /**
     * The record's experience_status has already been overwritten with the value the presenter
     * requested.
     */
    fun showSubmitData(data: CheckSubmitDataBean)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

}
