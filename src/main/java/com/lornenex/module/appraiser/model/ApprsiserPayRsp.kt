package com.lornenex.module.appraiser.model

/**
 * The order the server created for a paid item, handed on to the payment screen.
 */
data class ApprsiserPayRsp(
        var order_price: String? = null,
        var order_number: String? = null,
        var order_to: String? = null
)
