/*
 * Only sk_price and tyk_pic may be null, so every other field needs a value when constructed;
 * tyk_pic alone is reassignable.
 */
package com.lornenex.module.coach.model

data class BaomingCountData(
    val action: String,
    val action_id: String,
    val action_text: String,
    val b_mobile: String,
    val price: String,
    val realname: String,
    val touxiang: String,
    val zong_price: String,//总价格
    val sk_price: String?,
    var tyk_pic: String?,
    val course_id: String,
    val content_id: String,
)
