/*
 * Mutable record of one certificate application, covering applicant identity, face check, award
 * details and former-name data. Every field is nullable and defaults to null, so a partly filled
 * record can be built.
 */
package com.lornenex.module.sports_single_recruit.model

/**
 * Flags such as is_face and is_verify are held as strings; only contact_mobile_time is Boolean.
 */
data class InfoData(
    //申请编号
    var verify_id: String? = null,

    //人脸认证
    var is_face: String? = null,

    var idcard_pic: String? = null,

    //赛事名称
    var event_name: String? = null,
    //授予时间
    var grant_format_time: String? = null,
    //授予单位
    var grant_units: String? = null,
    //身份证号码
    var idcard: String? = null,
    //验证状态
    var is_verify: String? = null,
    //证书编号
    var number: String? = null,
    //等次
    var rank: String? = null,
    //姓名
    var realname: String? = null,
    var sub_item_name: String? = null,
    //等次名称
    var rank_tilte: String? = null,
    //获得年份
    var year: String? = null,

    //是否是曾用名
    var is_realname_before: String? = null,
    //曾用名
    var realname_before: String? = null,
    //是否已经修改过曾用名
    var edit_realname_before: String? = null,

    var contact_mobile: String? = null,
    var contact_mobile_time: Boolean? = null,
)
