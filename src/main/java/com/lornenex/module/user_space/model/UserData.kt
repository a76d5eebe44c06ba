/*
 * Every field is a nullable String that defaults to null. As a result, UserData() builds an empty
 * instance, and the vars let callers fill in or change fields later.
 */
package com.lornenex.module.user_space.model

/**
 * As a data class, its equals, hashCode, toString and copy cover every constructor field. Both lat
 * and lng are kept as strings, so callers must parse them before any numeric use.
 */
data class UserData(
    var address: String? = null,
    /**
     * 审核不通过 理由
     */
    var auth_audit_content: String? = null,
    var auth_audit_status: String? = null,
    var business_pic: String? = null,
    var city: String? = null,
    var county: String? = null,
    /**
     * 法人信息 姓名
     */
    var faren_realname: String? = null,
    /**
     * 机构类型
     */
    var jg_short: String? = null,
    var lat: String? = null,
    var license_number: String? = null,
    var lng: String? = null,
    var location_address: String? = null,
    var poiname: String? = null,
    var province: String? = null,
    var realname: String? = null,
    var telephone: String? = null,
    var item: String? = null,
    var lx_phone: String? = null,
    var lx_wx: String? = null,
)
