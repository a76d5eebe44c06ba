/*
 * Callbacks the presenter drives after a list request: showExpertAreaData for a usable payload,
 * otherwise showErrorMessage with text already resolved.
 */
package com.lornenex.sporteducation.consultation.consulation.put_questions.expert_area

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface QuestionExpertAreaView:IBaseView{
    fun showExpertAreaData(bean:ExpertAreaBean)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
    fun showErrorMessage(message: String)
}
