/*
 * Callback contract for the make-question request: success delivers a MakeQuestionBean, failure
 * only a message, and both retry layouts are redeclared from IBaseView.
 */
package com.lornenex.sporteducation.consultation.make_question.views

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.sporteducation.consultation.make_question.MakeQuestionBean

interface MakeQuestionView : IBaseView {
    fun onMakeQuestionSuccess(bean: MakeQuestionBean)
    fun onMakeQuestionFail(message: String)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
