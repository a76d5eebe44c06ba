/*
 * Carries one course record as plain strings, including its name, picture, prices and action
 * fields.
 */
package com.lornenex.module.jiaolian

/**
 * Only course_name is a var, so it can change after construction; all other fields are fixed.
 */
data class VipYhCourseData(
    val action: String,
    val action_id: String,
    val action_text: String,
    var course_name: String,
    val course_pic: String,
    val course_price: String,
    val scribing_price: String,
    val tag_pic: String
)
