/*
 * Holds one order-list page: its rows and heading, both nullable.
 */
package com.lornenex.module.my_order.model

data class MyOrderListRsp(
        var list_data: MutableList<OrderListData>? = null,
        var page_title: String? = null,
        )
