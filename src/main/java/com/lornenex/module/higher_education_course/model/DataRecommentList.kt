/*
 * Holds one recommended entry as plain data; DataSub fills both its list and course_special_data
 * with this one shape.
 */
package com.lornenex.module.higher_education_course.model

/**
 * All fields are nullable String vars, prices and view_num too, so callers parse and null-check.
 */
data class DataRecommentList(
    var c_t_id :String?,
    var cover :String?,
    var realname :String?,
    var key_name :String?,
    var key_icon :String?,
    var action :String?,
    var action_id :String?,
    var action_text :String?,
    var course_id :String?,
    var course_name :String?,
    var course_price :String?,
    var course_pic :String?,
    var view_num :String?,
    var scribing_price :String?,
    var course_source :String?,
    var course_type :String?,
    var is_login :String?,
    var course_writer :String?,
    var jg_realname :String?,
    var special_name :String?,
    var special_pic :String?,
    var special_note :String?
)
