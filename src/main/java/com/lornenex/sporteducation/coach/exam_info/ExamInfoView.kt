/*
 * Contract a screen implements to receive exam info or a failure message, and to show the error
 * and empty layouts it redeclares from IBaseView.
 */
package com.lornenex.sporteducation.coach.exam_info

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface ExamInfoView : IBaseView{
    fun showExamInfo(bean: ExamInfoBean)
    fun getDataFail(message: String)
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener)
}
