/*
 * Groups related values into one mutable data class; every property has a default, so an instance
 * can be built with no arguments.
 */
package com.lornenex.module.swimming_register.model

import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailExaminerItemBean

/**
 * Only item and item_pic are non-null, starting as empty strings; every other property is nullable
 * and starts as null, so readers must handle null.
 */
data class BaomingData(
    var address_data: AddressData? = null,
    var baoming_status_data: List<BaomingStatusData>? = null,
    var exam_data: List<ExamData>? = null,
    var jigou_data: JigouData? = null,
    var kaodian_detail: String? = null,
    var kaodian_name: String? = null,
    var mobile: String? = null,
    var rank_data: List<String>? = null,
    var sign_in_time: String? = null,
    var item: String = "",
    var item_pic: String = "",
    var examiner_data: List<ScoreDetailExaminerItemBean>? = null,
    var item_intro: String? = null,
    var exam_data_intro: String? = null,
    var sign_in_time_intro: String? = null,
    var jigou_data_intro: String? = null,
    var mobile_intro: String? = null,
    var address_data_intro: String? = null,
    var examiner_data_intro: String? = null
)
