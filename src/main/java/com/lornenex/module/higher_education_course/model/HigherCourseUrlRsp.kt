/*
 * Nullable action fields and a title, all defaulting to null.
 */
package com.lornenex.module.higher_education_course.model

data class HigherCourseUrlRsp(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var title: String? = null
)
