/*
 * Holds an action, a title and tags, all nullable and defaulting to null.
 */
package com.lornenex.module.coach.model

data class YdjnzxjlData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var tag_data: List<TagDataXX>? = null,
    var title: String? = null
)
