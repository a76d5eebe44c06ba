/*
 * Callbacks through which the presenter reports results. Load, verify and submit each have their
 * own success method, while getDataFail receives an already-resolved message. Both ThrowLayout
 * methods restate members from IBaseView.
 */
package com.lornenex.sporteducation.signup_release.add_coach_user

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.SkillItemRsp

interface AddCoachUserView : IBaseView{
    fun getDataFail(errorMsg: String)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener? )
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener? )
    fun showAddFormData(bean: AddCoachUserBean)

    fun showVerifyIdCardResult(bean: AddCoachVerifyIDCardBean)

    fun showSubmitSuccess(message: String)

    fun showSkillItems(rsp: SkillItemRsp)
}
