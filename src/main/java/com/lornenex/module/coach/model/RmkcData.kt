/*
 * Carries one title, one action triple and a TagData list, all required and non-null.
 */
package com.lornenex.module.coach.model

data class RmkcData(
    var action: String,
    var action_id: String,
    var action_text: String,
    var tag_data: MutableList<TagData>,
    var title: String
)
