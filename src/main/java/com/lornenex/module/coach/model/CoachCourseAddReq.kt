/*
 * Carries the fields of a coach course to be added.
 */
package com.lornenex.module.coach.model

/**
 * Every field is a String defaulting to empty, including prices and times.
 */
data class CoachCourseAddReq (
        var course_title:String="",
        var course_hour:String="",
        var course_price:String="",
        var course_oneTime:String="",
        var course_oneMoney:String="",
        var course_startTime:String="",
        var course_endTime:String="",
        var content_id:String="",
        var is_delete_status:String=""
)
