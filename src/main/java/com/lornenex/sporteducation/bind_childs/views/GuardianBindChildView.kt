/*
 * Declares what a guardian child-binding screen must show on top of ID-card verification: bind
 * failures, data-load failures, and retry layouts.
 */
package com.lornenex.sporteducation.bind_childs.views

import com.lornenex.baselib.widget.common.ThrowLayout

interface GuardianBindChildView:VerifyChildIDCardView{
    fun showBindFailure(message:String)
    fun getDataFail(message: String)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)

}
