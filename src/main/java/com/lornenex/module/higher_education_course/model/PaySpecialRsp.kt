/*
 * Carries an order's number, price and target as nullable strings.
 */
package com.lornenex.module.higher_education_course.model

data class PaySpecialRsp(
    var order_number: String? = null,
    var order_price: String? = null,
    var order_to: String? = null
)
