package com.lornenex.module.course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.course.model.CourseUploadVideoRsp
import java.io.File

interface CourseCommentView : IBaseView {
    fun onCommentSubmitted()
    fun showUploadVideoResult(rsp: CourseUploadVideoRsp)
    /**
     * Receives the uploaded picture's file and its URL as a plain string rather than a response
     * object.
     */
    fun onUploadPicSuccess(file: File, url: String)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

}
