/*
 * Describes one menu item: action, picture, intro, name, time and finished status.
 */
package com.alranex.adulteducation.model

/**
 * Only isBottomColor is non-null, defaulting to false.
 */
data class EducationMenu(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var intro: String? = null,
    var is_finished_status: String? = null,
    var pic: String? = null,
    var sub_name: String? = null,
    var sub_time: String? = null,
    var isBottomColor: Boolean = false
)
