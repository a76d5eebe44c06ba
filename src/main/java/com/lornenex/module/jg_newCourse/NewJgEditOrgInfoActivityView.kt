/*
 * View contract that redeclares IBaseView's error and empty layouts, each taking a retry listener,
 * and adds an order-details display.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewJgEditOrgInfoActivityView : IBaseView {
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener)
    /**
     * Unlike the bean fields, all three order values must be non-null Strings.
     */
    fun showOrderInfo(order_number: String, order_price: String, order_to: String)}
