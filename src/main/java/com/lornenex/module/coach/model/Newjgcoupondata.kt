/*
 * Holds five read-only nullable string fields; any may be null.
 */
package com.lornenex.module.coach.model

data class Newjgcoupondata(
    val key_pic: String?,
    val key_name: String?,
    val key_note: String?,
    val key_price: String?,
    val key_is_underline: String?
)
