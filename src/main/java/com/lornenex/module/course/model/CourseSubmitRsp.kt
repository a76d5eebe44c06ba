/*
 * Holds three nullable, read-only strings; each must be passed, since none has a default.
 */
package com.lornenex.module.course.model

data class CourseSubmitRsp(
    val order_number: String?,
    val order_price: String?,
    val order_to: String?
)
