/*
 * Contract between the presenter and the fragment: showQuestions delivers a successful page, and
 * showError delivers a message for server or network failures; the two layout methods are declared
 * again from IBaseView, each with a ThrowLayout retry listener.
 */
package com.lornenex.sporteducation.consultation.consulation.put_questions.common_area

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.sporteducation.consultation.consulation.put_questions.SelfPutQuestionsBean

interface QuestionCommonAreaView : IBaseView {

    fun showQuestions(bean: SelfPutQuestionsBean)

    fun showError(message: String)

    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)

}
