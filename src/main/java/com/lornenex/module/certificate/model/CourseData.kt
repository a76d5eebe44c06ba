/*
 * Holds one course's learning progress, credit, status and two sets of action fields, all as
 * nullable strings that default to null.
 */
package com.lornenex.module.certificate.model

/**
 * Numeric-looking values such as hours, percentage and credit are kept as strings, so callers must
 * parse them.
 */
data class CourseData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var already_learned_hour: String? = null,
    var already_learned_second_percentage: String? = null,
    var course_action: String? = null,
    var course_action_id: String? = null,
    var course_action_text: String? = null,
    var course_id: String? = null,
    var course_name: String? = null,
    var course_pic: String? = null,
    var credit: String? = null,
    var status: String? = null
)
