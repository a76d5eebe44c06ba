/*
 * Defines the contract the presenter calls to deliver account data, and redeclares two
 * error-layout callbacks without bodies so every implementer must supply them.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.JgMyAccountRsp

interface JgMyMoneyActivityView : IBaseView {
    fun showAccount(account: JgMyAccountRsp)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
