/*
 * Declares the callbacks an online course screen receives: a course list, a course URL, a comment
 * list and loading toggles. Each of these does nothing by default, so an implementer overrides
 * only the ones it shows.
 */
package com.lornenex.module.higher_education_course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseCommentListRsp

interface HigherEducationCourseOnlineView:IBaseView {
    fun showCourseList(rsp: HigherEduCourseListRsp) {}
    fun showCourseUrl(rsp: HigherCourseUrlRsp) {}
    fun showLoading() {}
    fun hideLoading() {}
    /**
     * These two overrides have no body, so every implementer must supply the net-error and empty
     * layouts and keep the listener it is given.
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
    fun showCommentList(rsp: NetCourseCommentListRsp) {}
}
