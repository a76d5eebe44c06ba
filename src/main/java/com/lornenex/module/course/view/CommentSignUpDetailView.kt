/*
 * Callbacks for a sign-up detail screen: show and hide its loading state, render the fetched
 * detail, and show error or empty layouts with a retry listener.
 */
package com.lornenex.module.course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.course.model.CourseSignUpDetailRsp

interface CommentSignUpDetailView : IBaseView {
    fun showDetailLoading()
    fun hideDetailLoading()
    fun showSignUpDetail(rsp: CourseSignUpDetailRsp)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
