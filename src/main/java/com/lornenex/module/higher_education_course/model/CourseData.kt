/*
 * Holds one course or feed item as Gson maps it from JSON, with topic, post, user, course,
 * pricing, expiry and ad fields side by side in a single flat type.
 */
package com.lornenex.module.higher_education_course.model

import com.lornenex.baselib.beans.AdBean
import com.lornenex.module.coach.model.UserData
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * field null. Counts, prices, flags and times stay strings that callers must parse. view_num is
 * filled from either a "view_num" or a "learned_num" key.
 */
data class CourseData(
    var huati_name: String? = null,
    var visit_num: String? = null,
    var dongtai_num: String? = null,
    var dongtai_id: String? = null,
    var dongtai_content: String? = null,
    var pic_value: String? = null,
    var is_video: String? = null,
    var cloud_video_pic: String? = null,
    var user_data: UserData? = null,
    var source_type: String? = null,
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var course_id: String? = null,
    var course_source: String? = null,
    var course_name: String? = null,
    var course_pic: String? = null,
    var course_price: String? = null,
    var course_type: String? = null,
    var course_writer: String? = null,
    var is_login: String? = null,
    var scribing_price: String? = null,
    @SerializedName(value = "view_num", alternate = ["learned_num"])
    var view_num: String? = null,
    var addtime: String? = null,
    var expire_time: String? = null,
    var expire_color: String? = null,
    var ad_data: List<AdBean>? = null,
    var status: String? = null,
    var color: String? = null,
    var price: String? = null,
    var vip_pic: String? = null,
)
