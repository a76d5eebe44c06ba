/*
 * One course entry in a list: its product details, price and the action tied to it.
 */
package com.lornenex.module.course.model

data class CourseListData constructor(
    val action: String,
    val action_id: String,
    val action_text: String,
    val package_price: String,
    val product_content: String,
    val product_id: String,
    val product_pic_1: String,
    val product_title: String
)
