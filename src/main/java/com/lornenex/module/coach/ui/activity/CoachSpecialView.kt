/*
 * Callbacks for the coach special screen: the five data callbacks have empty default bodies, so an
 * implementer overrides only the ones it uses, while the two retry layouts stay abstract.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachClassificationRsp
import com.lornenex.module.coach.model.CoachCourseListIndexRsp
import com.lornenex.module.coach.model.CourseDataList
import com.lornenex.module.coach.model.SkillItemRsp

interface CoachSpecialView : IBaseView {
    fun showClassification(rsp: CoachClassificationRsp) {

    }

    fun showSkillItem(rsp: SkillItemRsp) {

    }
    fun showEmpty(){

    }
    /**
     * courseData may be null, and handling that case is left to the implementer; the default does
     * nothing.
     */
    fun showCourseData(courseData:List<CourseDataList>?) {

    }

    fun showCourseListIndex(rsp: CoachCourseListIndexRsp) {

    }

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
