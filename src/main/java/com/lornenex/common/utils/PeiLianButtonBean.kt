/*
 * Immutable record of nine nullable strings, each defaulting to null, so any of them can be left
 * out; equality compares all nine.
 */
package com.lornenex.common.utils

data class PeiLianButtonBean(
    val title: String? = null,
    val action: String? = null,
    val action_id: String? = null,
    val action_text: String? = null,
    val bottom_name: String? = null,
    val url_content: String? = null,
    val name: String? = null,
    val message: String? = null,
    val logo: String? = null,
)
