/*
 * Groups order_data, product_data and title, all required, non-null and read-only after
 * construction.
 */
package com.lornenex.module.course.model

data class CourseSignUpDetailRsp(
        val order_data: OrderData,
        val product_data: ProductDataDetail,
        val title: String
)
