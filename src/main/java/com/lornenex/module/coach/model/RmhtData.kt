/*
 * Holds a title, action fields and a list of TagInfoData tags, each defaulting to null.
 */
package com.lornenex.module.coach.model

data class RmhtData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var tag_data: List<TagInfoData>? = null,
    var title: String? = null
)
