/*
 * Callbacks the presenter uses: setPage with loaded course data, tuiFeiSuc after a refund.
 */
package com.lornenex.module.coach.newCourse

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.module.coach.model.JgCoachCourse

interface CourseJlActivityView:IBaseView {
    fun tuiFeiSuc()
    fun setPage(v: JgCoachCourse)
}
