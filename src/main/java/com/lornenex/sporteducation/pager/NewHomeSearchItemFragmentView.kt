/*
 * The presenter calls these to deliver search results and course-list refreshes, and the base
 * view's error and empty-state layouts are redeclared here.
 */
package com.lornenex.sporteducation.pager

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.common.utils.NewSearchBean

interface NewHomeSearchItemFragmentView:IBaseView {
    fun showSearchResult(rsp: NewSearchBean)
    fun refreshCourseList()
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
