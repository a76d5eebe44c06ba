/*
 * Order details for a flower payment; order number, price and order_to are nullable Strings.
 */
package com.lornenex.module.sports_single_recruit.model

data class FlowersPayRsp(
    var order_number: String? = null,
    var order_price: String? = null,
    var order_to: String? = null
)
