/*
 * Screen contract for the renewal list, which also receives the result of a renewal payment.
 * showRenewList and showRenewPayResult must be implemented. The empty state and hiding the loading
 * indicator default to doing nothing, and both retry layouts stay abstract.
 */
package com.lornenex.module.viprenew.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.viprenew.model.VipRenewListRsp
import com.lornenex.module.viprenew.model.VipRenewPayRsp

interface VipRenewListView : IBaseView {

    /**
     * 显示续费列表数据
     */
    fun showRenewList(rsp: VipRenewListRsp)

    /**
     * 续费列表为空
     */
    fun showRenewListEmpty() {}

    /**
     * 支付续费结果
     */
    fun showRenewPayResult(rsp: VipRenewPayRsp)

    /**
     * 关闭会员历史列表的上拉刷新
     */
    fun hideRenewListLoading() {}

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
}
