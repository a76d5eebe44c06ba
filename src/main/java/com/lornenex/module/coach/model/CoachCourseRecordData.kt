/*
 * Holds one coach course record as a plain data carrier. Every field is a nullable String or a
 * nullable list of other record types, and each defaults to null, so an instance can be built with
 * no arguments and filled in afterwards.
 */
package com.lornenex.module.coach.model

/**
 * Only tel and race_type are read-only; all other properties can be reassigned. As a data class,
 * equals, hashCode, toString and copy cover every constructor property, and the three lists
 * compare element by element. Numbers, coordinates and times are stored as Strings, so callers
 * must parse them.
 */
data class CoachCourseRecordData constructor(
    val tel : String? = null,
    var allow_baoming_num : String? = null,
    var belong_uid : String? = null,
    var coach_sourse_cover_data : List<CoachSourseCoverData>? = null,
    var course_address : String? = null,
    var province_id : String? = null,
    var city_id : String? = null,
    var county_id : String? = null,
    var course_content : String? = null,
    var course_endtime : String? = null,
    var course_pay_type : String? = null,
    var course_pic_data : List<CoursePicData>? = null,
    var course_set_record_data : List<CourseSetRecordData>? = null,
    var course_starttime : String? = null,
    var course_status : String? = null,
    var course_single_feee : String? = null,
    var course_title : String? = null,
    var course_type : String? = null,
    var csea_rank_end : String? = null,
    var csea_rank_start : String? = null,
    var is_show_jigou: String? = null,
    var belong_name : String? = null,
    var csea_rank_start_name: String? = null,
    var csea_rank_end_name: String? = null,
    var lat: String? = null,
    var limit_status: String? = null,
    var lng: String? = null,
    var experience_status: String? = null,
    val race_type: String? = null
)
