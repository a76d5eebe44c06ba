/*
 * Mutable section with a title, three action strings and NewestCourseData items. Every field
 * defaults to null, so it can be built with no arguments.
 */
package com.lornenex.module.coach.model

data class ZxkcData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var tag_data: List<NewestCourseData>? = null,
    var title: String? = null
)
