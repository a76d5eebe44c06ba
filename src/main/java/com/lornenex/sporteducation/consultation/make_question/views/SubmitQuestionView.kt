/*
 * Callback contract for submitting a question: success hands back a message together with a
 * PlaqueApplyResultBean, failure only a message, and both retry layouts are redeclared from
 * IBaseView.
 */
package com.lornenex.sporteducation.consultation.make_question.views

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.sporteducation.signup_release.plaque_apply.PlaqueApplyResultBean

interface SubmitQuestionView : IBaseView {
    fun onSubmitSuccess(message: String, bean: PlaqueApplyResultBean)
    fun onSubmitFail(message: String)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
