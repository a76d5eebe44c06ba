/*
 * Immutable pair of nullable strings, js_name and js_type, compared by value as a data class.
 */
package com.lornenex.module.score_entry.model

data class kaoGuanJSData(
    val js_name: String?,
    val js_type: String?
)
