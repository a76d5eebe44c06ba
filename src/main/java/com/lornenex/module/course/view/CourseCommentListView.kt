/*
 * Callbacks for a comment list screen: loading toggles, rendering the list response, a required
 * refresh hook, and error or empty layouts with a retry listener.
 */
package com.lornenex.module.course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.course.model.CourseCommentListRsp

interface CourseCommentListView : IBaseView {
    fun showCommentLoading()
    fun showCommentList(rsp: CourseCommentListRsp)
    fun hideCommentLoading()
    fun refreshCommentList()

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

}
