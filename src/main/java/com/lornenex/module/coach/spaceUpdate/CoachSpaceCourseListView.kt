/*
 * Declares what the course list presenter calls on its screen: the error and empty-state layouts,
 * each with an optional retry listener, plus showCourseList for one parsed page.
 */
package com.lornenex.module.coach.spaceUpdate

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachSpaceTuiJianCourseRsp

interface CoachSpaceCourseListView : IBaseView {
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)


    fun showCourseList(rsp: CoachSpaceTuiJianCourseRsp)


}
