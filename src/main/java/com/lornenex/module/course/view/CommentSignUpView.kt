/*
 * Callbacks for a sign-up submission: show and hide a submit loading state, receive the result,
 * and show error or empty layouts with a retry listener.
 */
package com.lornenex.module.course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.course.model.CourseSignUpRsp

interface CommentSignUpView : IBaseView {
    fun showSignUpResult(rsp: CourseSignUpRsp)
    fun showSubmitLoading()
    fun hideSubmitLoading()

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

}
