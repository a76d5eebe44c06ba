/*
 * Callback contract for requesting a phone verification code: a successful send reports through
 * showCodeSent and a failure through showCodeError.
 */
package com.lornenex.sporteducation.signup_register.views

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface VerifyGetCodeView : IBaseView {

    fun showCodeSent(msg: String)
    //手机验证码

    fun showCodeError(msg: String)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
