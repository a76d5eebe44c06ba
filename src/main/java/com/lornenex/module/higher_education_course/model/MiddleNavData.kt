/*
 * Seven nullable string fields, all defaulting to null; even is_need_login is a String, not a
 * Boolean.
 */
package com.lornenex.module.higher_education_course.model

data class MiddleNavData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var key_icon: String? = null,
    var key_name: String? = null,
    var nav_above_icon: String? = null,
    var is_need_login: String? = null
)
