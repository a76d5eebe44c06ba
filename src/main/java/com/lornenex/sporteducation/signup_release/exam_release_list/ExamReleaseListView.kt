/*
 * Presenter callbacks: showExamReleaseList gets the data on success; getDataFail gets a message
 * for error codes, missing data or request failures.
 */
package com.lornenex.sporteducation.signup_release.exam_release_list

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface ExamReleaseListView : IBaseView {
    fun showExamReleaseList(bean: ExamReleaseListBean)
    fun getDataFail(message: String)
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener)
}
