/*
 * Callbacks for an add form: loading toggles, a picture given as a string, a success signal, and
 * error or empty layouts with a retry listener.
 */
package com.lornenex.module.course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.course.model.CourseProjectItemRsp

interface CourseAddView : IBaseView {
    fun showAddLoading()
    fun hideAddLoading()
    fun showUploadedPic(pic: String)
    /**
     * Empty default body, so overriding it is optional.
     */
    fun showProjectItem(rsp: CourseProjectItemRsp) {}
    fun onAddSuccess()


    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
