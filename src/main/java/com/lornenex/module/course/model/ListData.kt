/*
 * Holds one product's detail payload: title, content, picture and string counts, plus nested
 * address, collection, comment, photo, package and user data.
 */
package com.lornenex.module.course.model

/**
 * Only address_data and package_data have defaults (null and an empty list), so every other field
 * must be passed when building one in Kotlin.
 */
data class ListData(
    val address_data: AddressData? = null,
    val collection_data: CollectionData, //收藏信息
    val comment_data: CommentData, //评论信息
    val comment_photo_data: CommentPhotoData, //评论图片
    val is_baoming: String,
    val is_im: String,
    val package_data: List<PackageDatas> = emptyList(),
    val product_content: String,
    val product_pic: String,
    val product_title: String,
    val score_num: String,
    val sold_num: String,
    val total_view_num: String,
    val uid: String,
    val user_data: UserData,
)
