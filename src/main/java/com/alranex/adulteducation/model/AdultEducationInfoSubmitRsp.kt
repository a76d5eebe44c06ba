/*
 * Carries a form submission's result: the sign-up id plus the order's number, price and
 * destination.
 */
package com.alranex.adulteducation.model

data class AdultEducationInfoSubmitRsp (
    var baoming_id: String? = null,
    /**
     * 订单号
     */
    var order_number: String? = null,
    /**
     * 订单价格
     */
    var order_price: String? = null,
    /**
     * 外部跳转去处
     */
    var order_to: String? = null,
)
