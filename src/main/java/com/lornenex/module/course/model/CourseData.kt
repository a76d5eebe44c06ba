/*
 * Immutable record of product fields, where the price, the add time and every count stay plain
 * strings.
 */
package com.lornenex.module.course.model

data class CourseData(
    val product_pic_1: String,
    val package_price: String,
    val product_addtime: String,
    val product_id: String,
    val product_title: String,
    val sales_volume: String,
    val total_collection_num: String,
    val total_share_num: String,
    val total_view_num: String
)
