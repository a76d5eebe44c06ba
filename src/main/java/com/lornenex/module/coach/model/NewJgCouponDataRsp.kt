/*
 * Holds a nullable coupon list plus title, picture and confirm label strings; every field may be
 * null.
 */
package com.lornenex.module.coach.model

data class NewJgCouponDataRsp(
        val confirm_name: String?,
        val coupon_data: List<Newjgcoupondata>?,
        val no_confirm_name: String?,
        val title: String?,
        val title_pic: String?,
        val title2: String?
)
