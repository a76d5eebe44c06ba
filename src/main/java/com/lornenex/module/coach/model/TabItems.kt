/*
 * Pairs a nullable tag_id with a tag_name, and both must be passed when building one.
 */
package com.lornenex.module.coach.model

data class TabItems(
        var tag_id: String?,
        var tag_name: String?
)
