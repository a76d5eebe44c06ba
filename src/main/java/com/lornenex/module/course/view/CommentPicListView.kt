/*
 * Callbacks for a comment picture list screen: toggle loading, receive the fetched response, and
 * show error or empty layouts that take a retry listener.
 */
package com.lornenex.module.course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.course.model.CommentPicListRsp

interface CommentPicListView : IBaseView {
    fun showLoading()
    fun showPicList(rsp: CommentPicListRsp)
    fun hideLoading()
    /**
     * Empty default body, so implementers may leave it out.
     */
    fun refreshPicList() {}

    /**
     * Re-declared from IBaseView without a body, so every implementer must provide both layouts.
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
