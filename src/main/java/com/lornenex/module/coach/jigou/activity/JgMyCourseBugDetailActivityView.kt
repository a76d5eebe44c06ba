/*
 * Callbacks the course-detail presenter relies on. It supplies the request's source value and
 * receives the parsed detail, while the empty and network-error layouts come from IBaseView.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.JgMyCourseDetailRsp

interface JgMyCourseBugDetailActivityView : IBaseView {


    fun getCoachViewType():Int
    /**
     * 显示内容
     */
    fun showCourseDetail(it: JgMyCourseDetailRsp)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)

}
