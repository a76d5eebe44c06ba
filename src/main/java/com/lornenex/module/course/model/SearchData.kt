/*
 * Pairs a search id with a name; both are required non-null Strings.
 */
package com.lornenex.module.course.model

data class SearchData(
    val search_id: String,
    val name: String
)
