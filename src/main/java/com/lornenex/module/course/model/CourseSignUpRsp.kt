/*
 * Bundles required product_data and title with baoming_data, a BaomingData list defaulting to
 * empty.
 */
package com.lornenex.module.course.model

data class CourseSignUpRsp(
        val baoming_data: List<BaomingData> = listOf(),
        val product_data: ProductDatas,
        val title: String
)
