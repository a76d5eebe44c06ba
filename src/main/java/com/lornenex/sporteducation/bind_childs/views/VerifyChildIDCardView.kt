/*
 * Declares what an ID-card verification screen must show: the verification result bean, a failure
 * message, and network-error or empty-content layouts that take a retry listener.
 */
package com.lornenex.sporteducation.bind_childs.views

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.sporteducation.bind_childs.beans.VerifyChildIDCardBean

interface VerifyChildIDCardView:IBaseView {
    fun showVerifyResult(bean:VerifyChildIDCardBean)
    fun showVerifyFailure(message:String)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
