/*
 * The contract the presenter drives. showStudentPhotos may receive null, and the activity decides
 * from the page number whether to replace or append; showTitle takes the title from each response.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachCourseDetailBean.CourseMiddleTwoData.StaudentData

interface CoachStudentPhotosView : IBaseView {
    fun showStudentPhotos(students: MutableList<StaudentData>?)
    fun showTitle(title:String)

    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?) {
    }
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?) {
    }

}
