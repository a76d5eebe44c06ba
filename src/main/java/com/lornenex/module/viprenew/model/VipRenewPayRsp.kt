/*
 * Holds a payment order reply; order_number has no default, so every construction must supply it.
 */
package com.lornenex.module.viprenew.model

data class VipRenewPayRsp(
    /**订单id*/
    var order_number: String?,
    var order_price: String? = null,
    var order_to: String? = null
)
