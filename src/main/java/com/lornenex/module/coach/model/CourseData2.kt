/*
 * Course record with picture, price, type, owner and action fields.
 */
package com.lornenex.module.coach.model

/**
 * Unlike CourseData, no field is nullable or has a default.
 */
data class CourseData2(
        var action: String,
        var action_id: String,
        var action_text: String,
        var course_pic: String,
        var course_price: String,
        var course_title: String,
        var course_type: String,
        var jg_short: String,
        var touxiang: String,
        var belong_realname: String
)
