/*
 * Declares the callbacks the presenter calls on its view: uploaded picture paths with their type
 * and success messages. It also redeclares the inherited error-layout hooks.
 */
package com.lornenex.module.authentication.ui.activity

import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.sporteducation.signup_register.views.VerifyGetCodeView

interface AccountFindZeroActivityView: VerifyGetCodeView {

    fun onPicUploaded(pic: String,type:Int)
    fun showMessage(msg: String)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
