/*
 * Pairs a display name with a URL, both required and non-null.
 */
package com.lornenex.module.coach.model

data class XyData(
    val name: String,
    val url: String
)
