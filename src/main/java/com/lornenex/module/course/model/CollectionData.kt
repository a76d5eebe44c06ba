/*
 * Carries a collection flag for one source item, all values as strings.
 */
package com.lornenex.module.course.model

data class CollectionData(
    val collection_source: String,
    val collection_source_id: String,
    val is_collection: String
)
