/*
 * One dictionary entry; its three read-only String fields are never null.
 */
package com.lornenex.module.higher_education_course.model

data class DictItem(
    val dict_id: String,
    val dict_name: String,
    val dict_value: String
)
