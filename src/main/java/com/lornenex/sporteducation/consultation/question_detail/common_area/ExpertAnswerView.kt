/*
 * Declares the callbacks ExpertAnswerPresenter uses to report a submitted answer: a success
 * message, an error message, and the retry layouts from IBaseView.
 */
package com.lornenex.sporteducation.consultation.question_detail.common_area

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface ExpertAnswerView : IBaseView {
    fun showSuccessMessage(message: String)
    fun showErrorMessage2(message: String)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
