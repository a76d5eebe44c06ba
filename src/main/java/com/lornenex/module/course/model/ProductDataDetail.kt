/*
 * Holds action, title, price, picture and name strings for one entry as a plain record.
 */
package com.lornenex.module.course.model

/**
 * Unlike the other two models, it is not Serializable and has no nullable fields.
 */
data class ProductDataDetail(
    val action: String,
    val action_id: String,
    val action_text: String,
    val baoming_addtime: String,
    val dict_pic: String,
    val package_price: String,
    val product_pic_1: String,
    val product_title: String,
    val realname: String
)
