/*
 * Declares the screen callbacks for a question detail page: show the loaded detail, show a
 * message, and show retry layouts for network failure or empty data.
 */
package com.lornenex.sporteducation.consultation.question_detail.common_area

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface CommonQuestionDetailView : IBaseView {
    fun showQuestionDetail(detailBean: CommonQuestionDetailBean)
    fun showMessage(message: String)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
