/*
 * Describes one entry as strings, except type_more, which is typed Any. value is the only var, so
 * it can be reassigned after construction.
 */
package com.lornenex.module.adultEducationNewPage.model

data class JlData(
    val is_allow_edit: String,
    val is_select: String,
    val max_size: String,
    val name: String,
    val name_cn: String,
    val name_type: String,
    val select_value: String,
    val type: String,
    val type_more: Any,
    val type_url: String,
    var value: String
)
