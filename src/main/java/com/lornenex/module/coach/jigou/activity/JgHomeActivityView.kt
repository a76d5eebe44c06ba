/*
 * Screen contract the presenter drives: header data, course pages and the empty-state variants,
 * plus two IBaseView retry layouts declared again here.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachCourseListIndexRsp
import com.lornenex.module.coach.model.NewJgHomeTopRsp

interface JgHomeActivityView : IBaseView {
    fun showEmptyLayout()
    fun showEmptyCityLayout()
    fun showTopData(topRsp: NewJgHomeTopRsp)
    /**
     * Called for every successful non-null page, including pages from the automatic scope-2
     * request.
     */
    fun showCourseList(courseRsp: CoachCourseListIndexRsp)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
    fun hideEmptyLayout()
}
