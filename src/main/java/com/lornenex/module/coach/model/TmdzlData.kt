/*
 * Nullable model holding an action, its id and text, tags and title.
 */
package com.lornenex.module.coach.model

data class TmdzlData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var tag_data: List<TagDataX>? = null,
    var title: String? = null
)
