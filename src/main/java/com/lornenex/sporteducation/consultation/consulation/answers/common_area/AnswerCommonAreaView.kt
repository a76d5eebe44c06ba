/*
 * The callbacks the presenter drives: a parsed answer page or display-ready error text, with the
 * two layout methods redeclared from IBaseView.
 */
package com.lornenex.sporteducation.consultation.consulation.answers.common_area

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface AnswerCommonAreaView : IBaseView {
    fun showAnswerList(bean: AnswerCommonAreaBean)
    fun showErrorMessage(message: String)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
}
