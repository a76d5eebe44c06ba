/*
 * Defines the callbacks the presenter uses to report edit data, a successful submit, or a failure
 * message.
 */
package com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_edit

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

/**
 * getDataFail serves both the fetch and the submit path, so its handler gets only a message, not
 * which request failed.
 */
interface ExamReleaseKaopingUserEditView :IBaseView{
    /**
     * 显示考评人员修改数据
     */
    fun showEditData(examReleaseKaopingUserEditBean: ExamReleaseKaopingUserEditBean)

    /**
     * 显示修改提交成功结果
     */
    fun showSubmitSuccess(message:String)
    /**
     * 获取或提交数据失败
     */
    fun getDataFail(errorMsg: String)
    /**
     * 网络错误
     */
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)

    /**
     * 数据为空
     */
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
