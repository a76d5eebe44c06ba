/*
 * Groups a nullable title with three nullable, mutable lists of strings.
 */
package com.alranex.recruit.model

data class RecruitPushInfoListRsp(
    var education_data: MutableList<String>?,
    var salary_data: MutableList<String>?,
    var title: String?,
    var year_data: MutableList<String>?,
)
