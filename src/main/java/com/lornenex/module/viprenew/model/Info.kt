/*
 * Holds five nullable strings defaulting to null, so Info() yields an empty record.
 */
package com.lornenex.module.viprenew.model

data class Info(
    var order_number: String? = null,
    var order_price: String? = null,
    var order_to: String? = null,
    var uid: String? = null,
    var order_source: String? = null
)
