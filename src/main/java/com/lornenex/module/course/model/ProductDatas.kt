/*
 * Immutable product record; every field, sales volume included, is a non-null String.
 */
package com.lornenex.module.course.model

data class ProductDatas(
    val action: String,
    val action_id: String,
    val action_text: String,
    val product_pic_1: String,
    val product_title: String,
    val sales_volume: String
)
