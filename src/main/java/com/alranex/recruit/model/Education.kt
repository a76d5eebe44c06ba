/*
 * Holds one education entry; dates and flags stay nullable strings.
 */
package com.alranex.recruit.model

data class Education(
    var college_name: String?,
    var education: String?,
    var start_time: String?,
    var end_time: String?,
    var is_tz: String?,
    var major: String?
)
