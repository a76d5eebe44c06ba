/*
 * Immutable pair of non-null strings, key_id and key_name.
 */
package com.lornenex.module.coach.model

data class DynamicItem(
    val key_id: String,
    val key_name: String
)
