/*
 * Carries order number, price and order_to as read-only nullable strings.
 */
package com.lornenex.module.swimming_register.model

data class SubmitDataRsp (
    val order_number: String? = null,
    val order_price: String? = null,
    val order_to: String? = null
)
