/*
 * View contract for an order list screen; showOrderList, the loading calls and showEmptyLayout
 * default to no-ops, while both retry-layout methods must be implemented.
 */
package com.lornenex.module.my_order.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.my_order.model.MyOrderListRsp

interface MyOrderListView : IBaseView {
    fun showOrderList(rsp: MyOrderListRsp) {}
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
    fun showLoading() {}
    fun hideLoading() {}
    fun showEmptyLayout(){}
}
