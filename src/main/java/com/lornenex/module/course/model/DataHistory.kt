package com.lornenex.module.course.model

/**
 * Every field, including price and pay time, is held as a String.
 */
data class DataHistory(
    //报名id
    val baoming_id: String,
    //是否评论
    val is_comment: String,
    //名称
    val order_name: String,
    //支付时间
    val order_pay_time: String,
    //价格
    val order_price: String,
    //图片
    val pic: String
)
