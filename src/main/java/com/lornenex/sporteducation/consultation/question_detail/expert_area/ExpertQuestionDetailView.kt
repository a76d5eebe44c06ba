/*
 * View contract the presenter calls back on, with either an error message or the loaded detail
 * bean, plus the inherited layout hooks redeclared here.
 */
package com.lornenex.sporteducation.consultation.question_detail.expert_area

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface ExpertQuestionDetailView:IBaseView {
    fun showErrorMessage(msg:String)
    fun showQuestionDetail(data : ExpertQuestionDetailBean)
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)
}
