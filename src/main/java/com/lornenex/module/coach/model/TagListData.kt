/*
 * Mutable holder for a nullable title plus three go_action strings, defaulting to null.
 */
package com.lornenex.module.coach.model

data class TagListData(
    var go_action: String? = null,
    var go_action_id: String? = null,
    var go_action_text: String? = null,
    var title: String? = null
)
