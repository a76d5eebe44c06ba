/*
 * Callback contract for the real-name authentication screen, through which an implementing view
 * receives each loaded, submitted or uploaded result and each level of user message. Every method
 * except the two error-layout overrides has an empty default body, so a view overrides only the
 * callbacks it handles but must always supply both layouts.
 */
package com.lornenex.module.authentication.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.authentication.model.AccountBankSelectRsp
import com.lornenex.module.authentication.model.AccountBankSubmitRsp
import com.lornenex.module.authentication.model.AddAuthenticationRsp
import com.lornenex.module.authentication.model.RealNameAuthenticationRsp

interface RealNameAuthenticationView : IBaseView {
    fun onAuthFinished(){}
    /**
     * rsp may be null here, unlike onBankInfoSaved, which takes the same type non-null.
     */
    fun onBankSubmitted(rsp: AccountBankSubmitRsp?){}
    fun showErrorMessage(msg: String){}
    fun showWarningMessage(msg: String){}
    fun showToastMessage(msg: String){}
    fun showSuccessMessage(msg: String){}
    fun showFailureMessage(msg: String){}

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    fun showPicUploaded(pic: String){}
    fun onBankSelected(rsp: AccountBankSelectRsp){}

    fun onAuthenticationLoaded(rsp: RealNameAuthenticationRsp){}
    fun onBankInfoSaved(rsp: AccountBankSubmitRsp){}
    fun onAuthenticationAdded(rsp: AddAuthenticationRsp){}
}
