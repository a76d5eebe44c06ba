/*
 * Screen contract: the presenter calls one show method per successful load, or getDataFail.
 */
package com.lornenex.sporteducation.coach.primary_exam_info

import com.lornenex.baselib.mvp.view.IBaseView

interface PrimaryExamInfoView : IBaseView {
    fun showExamInfo(bean: PrimaryExamInfoBean)
    fun showExamItemInfo(bean: PrimaryExamItemInfoRsp)
    fun getDataFail(message: String)
}
