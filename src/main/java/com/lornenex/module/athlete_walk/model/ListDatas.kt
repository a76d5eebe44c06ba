/*
 * Holds one record of 22 text fields, each nullable, mutable and defaulting to null, so an empty
 * instance can be built first and filled later.
 */
package com.lornenex.module.athlete_walk.model

/**
 * Equality, hashing, toString and copy cover every field, nulls included.
 */
data class ListDatas(
    var am_value: String? = null,
    var an_inch_photo: String? = null,
    var exam_address: String? = null,
    var exam_desc_content: String? = null,
    var exam_desc_title: String? = null,
    var exam_number: String? = null,
    var exam_time: String? = null,
    var exam_time2: String? = null,
    var exam_time2_am: String? = null,
    var exam_time2_pm: String? = null,
    var exam_time_am: String? = null,
    var exam_time_pm: String? = null,
    var idcard_number: String? = null,
    var pm_value: String? = null,
    var realname: String? = null,
    var seat_number: String? = null,
    var sex: String? = null,
    var sub_title: String? = null,
    var sub_title2: String? = null,
    var syd_name: String? = null,
    var title: String? = null,
    var zkz_number: String? = null
)
