/*
 * Holds one college's review entry as strings; every field defaults to null when absent.
 */
package com.alranex.adulteducation.model

/**
 * Even is_show and the color stay plain strings.
 */
data class CollegeShList(
    var college_name: String? = null, //特别定于班（汉语言国际教育）
    var culture_type_name: String? = null, //业余
    var instruction_name: String? = null, //东证提字
    var is_show: String? = null, //1
    var shenhe_color: String? = null, //#5192ed
    var shenhe_no_reason: String? = null,
    var shenhe_status: String? = null //待审核
)
