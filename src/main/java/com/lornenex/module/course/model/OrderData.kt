package com.lornenex.module.course.model

/**
 * 订单
 */
data class OrderData(val baoming_addtime: String,
                     val order_pay_time: String,
                     val order_price: String,
                     val order_status: String,
                     val product_title: String,
                     val realname: String)
