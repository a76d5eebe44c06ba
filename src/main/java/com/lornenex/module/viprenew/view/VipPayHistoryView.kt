/*
 * Screen contract for the member purchase history. Every member declared here is abstract, so an
 * implementer must supply all five: showing the history, ending the pull-up loading, the empty
 * state, and both retry layouts.
 */
package com.lornenex.module.viprenew.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.viprenew.model.VipPayHistoryRsp

interface VipPayHistoryView : IBaseView {

    /**
     * 显示购买会员历史
     */
    fun showPayHistory(rsp: VipPayHistoryRsp)

    /**
     * 关闭会员历史列表的上拉刷新
     */
    fun hidePayHistoryLoading()

    /**
     * 会员历史为空
     */
    fun showPayHistoryEmpty()

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

}
