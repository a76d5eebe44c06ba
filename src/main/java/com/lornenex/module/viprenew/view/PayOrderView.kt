/*
 * Screen contract for a pay-order list. showPayOrders and showPayOrderEmpty do nothing by default,
 * so implementers override only what they need; both error layouts stay abstract and must be
 * implemented.
 */
package com.lornenex.module.viprenew.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.viprenew.model.PayOrderListRsp

interface PayOrderView : IBaseView {

    /**
     *  显示支付订单
     */
    fun showPayOrders(rsp: PayOrderListRsp) {}

    /**
     *  订单集合为空
     */
    fun showPayOrderEmpty() {}

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

}
