/*
 * Holds three read-only order strings, each empty unless given.
 */
package com.lornenex.module.children_bind.model

data class UpdatePhotoPayOrderRsp(
    val order_number: String = "",
    val order_price: String = "",
    val order_to: String = ""
)
