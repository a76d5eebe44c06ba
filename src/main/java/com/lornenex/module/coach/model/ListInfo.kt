/*
 * Groups education, training, work and dated timeline fields in one mutable record, with optional
 * image and tag data; any field not passed stays at its default.
 */
package com.lornenex.module.coach.model

/**
 * The four id fields default to an empty string instead of null, so they can be read without null
 * checks, while every other field, including the tag_data list, defaults to null.
 */
data class ListInfo(
    var college_name: String? = null,
    var education: String? = null,
    var education_experience_id: String = "",
    var is_tz: String? = null,
    var major: String? = null,
    var time: String? = null,
    var honor_certificate: String? = null,
    var train_course: String? = null,
    var train_experience_id: String = "",
    var train_jg_name: String? = null,
    var corporate_name: String? = null,
    var position_title: String? = null,
    var salary: String? = null,
    var work_describe: String? = null,
    var work_experience_id: String = "",
    var key_id: String = "",
    var career_pic: String? = null,//历程图片
    var day: String? = null,
    var go_action: String? =null,
    var go_action_id: String? = null,
    var go_action_text: String? = null,
    var month: String? = null,
    var name: String? = null,
    var tag_data: List<TagListData>? = null,
    var tag_pic: String? = null, // 标签图片
)
