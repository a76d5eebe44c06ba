/*
 * Mutable data holder for a jd record, where every field is a nullable String, including the lat
 * and lng coordinates.
 */
package com.lornenex.module.jg_newCourse

data class NewJgEditInfoJdDataBean(
    var jd_address: String?,
    var jd_address_cn: String?,
    var jd_fc_name_cn: String?,
    var jd_name: String?,
    var jd_name_cn: String?,
    var lat: String?,
    var lng: String?,
    var province: String?,
    var city: String?,
    var county: String?,
)
