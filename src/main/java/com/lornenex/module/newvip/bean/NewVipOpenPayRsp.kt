/*
 * Holds an order's number, price and order_to, all as non-null strings.
 */
package com.lornenex.module.newvip.bean

data class NewVipOpenPayRsp(
    val order_number: String,
    val order_price: String,
    val order_to: String
)
