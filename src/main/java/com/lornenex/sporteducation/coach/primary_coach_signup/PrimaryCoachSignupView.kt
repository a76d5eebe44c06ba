package com.lornenex.sporteducation.coach.primary_coach_signup

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.primary_sign_up.model.PrimarySignUpRsp

/**
 * @Description: 小学教练岗报名View
 */
interface PrimaryCoachSignupView : IBaseView {
    /**
     * @param message 提示语
     */
    fun getDataFail(message: String)

    /**
     * 点击报名后初始化报名信息
     *
     */
    fun showSignUpInfo(bean: PrimarySignUpRsp) {

    }

    /**
     * 填写报名信息的选项数据
     */
    fun showSignUpOptions(bean: PrimaryCoachSignupBean) {

    }

    /**
     * 提交报名信息后的处理
     * @param bean 提交结果
     * @param message 提示语
     */
    fun onSubmitResult(bean: PrimaryCoachSubmitResultBean?, message: String)

    /**
     * 显示空数据布局
     */
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener)

    /**
     * 显示网络错误布局
     */
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener)


}
