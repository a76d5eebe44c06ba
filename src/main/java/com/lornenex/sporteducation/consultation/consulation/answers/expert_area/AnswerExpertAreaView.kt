/*
 * Callbacks the presenter drives: showMessage for any failure text and showData for a successful
 * page. The progress methods come from IBaseView.
 */
package com.lornenex.sporteducation.consultation.consulation.answers.expert_area

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface AnswerExpertAreaView : IBaseView {
    fun showMessage(message: String)
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener)
    fun showData(bean: AnswerExpertAreaBean)
}
