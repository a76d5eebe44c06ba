/*
 * Holds a product's packages, title, pictures, tags and age range as one serializable record.
 */
package com.lornenex.module.course.model

import java.io.Serializable

/**
 * Only package_data has a default, an empty list, and the nullable rest must be passed.
 */
data class ProductData(
    val package_data: List<PackageData> = listOf(),
    val product_title: String?,
    val product_pic: String?,
    val product_pic_1: String?,
    val product_content: String?,
    val item: String?,
    val places: String?,
    val status_tag: String?,
    val note_tag: String?,
    val age_start: String?,
    val age_end: String?
) : Serializable
