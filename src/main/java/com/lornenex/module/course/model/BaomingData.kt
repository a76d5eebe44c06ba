package com.lornenex.module.course.model

/**
 * Holds one enrollment order row, with every field a string, including price, status and action.
 */
data class BaomingData(
    val action: String,
    val action_id: String,
    val action_text: String,
    val order_name: String,
    val order_pay_time: String,
    val order_price: String,
    val order_status: String,
    val realname: String,
    val touxiang: String
)
