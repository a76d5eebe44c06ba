/*
 * Declares the callbacks the presenter uses: a loaded page of courses or a failure, plus the two
 * ThrowLayout hooks inherited from IBaseView.
 */
package com.lornenex.module.coach.ui.fragment

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.UserCourseinformationRsp

interface UserCourseView : IBaseView {
    fun showUserCourses(rsp: UserCourseinformationRsp)
    fun onDataLoadFailed()

    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)
}
