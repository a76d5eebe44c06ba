/*
 * Holds a title, a TagData list and two parallel sets of action fields.
 */
package com.lornenex.module.coach.model

/**
 * Every property has a default; only action_1 is non-null, starting as an empty string.
 */
data class RmjlData(
    var action: String? = null,
    var action_1: String = "",
    var action_id: String? = null,
    var action_text: String? = null,
    var tag_data: MutableList<TagData>? = null,
    var title: String? = null,

    var title1: String? = null,
    var action_2: String? = null,
    var action_id_2: String? = null,
    var action_text_2: String? = null
)
