/*
 * Declares the screen callbacks the presenter drives: top data, course list, empty layout and
 * load-more, plus the base error and no-data layouts.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachCourseListIndexRsp
import com.lornenex.module.coach.model.NewJgZhuanXiangTopRsp

interface JgNewZhuanXiangActivityView : IBaseView {
    fun showEmptyLayout()
    fun showTopData(rsp: NewJgZhuanXiangTopRsp)
    fun showCourseList(rsp: CoachCourseListIndexRsp)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)
    /**
     * Called when a page returns exactly 10 courses.
     */
    fun showLoadMore()
}
