/*
 * The order number, price and order_to returned by payAddUserInfo.
 */
package com.alranex.event_registration.model

data class EcentUserInfoAddPayRsp(
    var order_number: String? = null,
    var order_price: String? = null,
    var order_to: String? = null
)
