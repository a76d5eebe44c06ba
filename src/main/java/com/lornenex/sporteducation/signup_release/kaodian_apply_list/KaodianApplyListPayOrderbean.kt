/*
 * Keeps four order fields as nullable strings, price included, with no parsing or checks of its
 * own.
 */
package com.lornenex.sporteducation.signup_release.kaodian_apply_list

import com.lornenex.baselib.beans.BaseBean

data class KaodianApplyListPayOrderbean(
    val status: String?,
    val order_number: String?,
    val order_to:String?,
    val order_price:String?
)
    : BaseBean(){}
