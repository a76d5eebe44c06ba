/*
 * Holds one record of text fields as a mutable, Serializable data class; each field is a nullable
 * String that defaults to null, so an empty instance can be built and then filled in field by
 * field.
 */
package com.lornenex.module.primary_sign_up.model

import java.io.Serializable

/**
 * Equality, hashCode and copy use all 23 fields, so changing any field after insertion into a
 * hash-based collection changes its hashCode.
 */
data class Info(
    var an_inch_photo: String? = null,
    var apply_subject: String? = null,
    var apply_subject_name: String? = null,
    var basic_subject: String? = null,
    var basic_subject_name: String? = null,
    var certificate_qualification: String? = null,
    var college_name: String? = null,
    var education: String? = null,
    var education_name: String? = null,
    var examinee_type: String? = null,
    var examinee_type_name: String? = null,
    var idcard: String? = null,
    var idcard_pic: String? = null,
    var idcard_pic2: String? = null,
    var item_name: String? = null,
    var item_value: String? = null,
    var kaodian_id: String? = null,
    var kaodian_province: String? = null,
    var mobile: String? = null,
    var province_name: String? = null,
    var realname: String? = null,
    var uid: String? = null,
    var vocation_subject: String? = null
) : Serializable
