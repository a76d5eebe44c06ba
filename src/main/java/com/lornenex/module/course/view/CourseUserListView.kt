/*
 * Callbacks for a user list screen: loading toggles, rendering the list response, and error or
 * empty layouts with a retry listener.
 */
package com.lornenex.module.course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.course.model.CourseUserListRsp

interface CourseUserListView : IBaseView {
    fun showUserLoading()
    fun showUserList(rsp: CourseUserListRsp)
    fun hideUserLoading()
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
