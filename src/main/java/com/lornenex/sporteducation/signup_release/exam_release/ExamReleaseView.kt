/*
 * Lists what an exam-release screen must handle: areas, evaluation info, rank data, short messages
 * and failure text. It also covers the empty and network-error layouts, which both take a retry
 * listener.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.swimming_register.model.AreasRsp

interface ExamReleaseView : IBaseView {

    fun showAreas(rsp: AreasRsp)

    fun showMessage(text: String)

    fun getDataFail(info: String)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    /**
     * 得到考评信息
     * @param bean 考评信息
     */
    fun showExamReleaseInfo(bean: ExamReleaseBean)

    /**
     * 得到考评等级信息
     * @param bean 考评等级信息
     */
    fun showExamRank(bean: ExamReleaseLevelBean)


    /**
     * 标识网络错误
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

}
