/*
 * Holds a message and action fields, each nullable and defaulting to null.
 */
package com.lornenex.module.coach.model

data class CourseContentData(
        var message: String? = null,
        var action: String? = null,
        var action_id: String? = null,
        var action_text: String? = null
)
