/*
 * Receives one of three outcomes from the presenter: failure text, success text, or an ID card
 * lookup result. It also redeclares two IBaseView layout methods.
 */
package com.lornenex.sporteducation.signup_release.add_kaoping_user

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface AddKaopingUserView: IBaseView {
    fun getDataFail(message:String)
    fun showSubmitSuccess(message: String)
    fun showVerifyIdCardResult(bean:VerifyIdCardResultBean)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)
}
