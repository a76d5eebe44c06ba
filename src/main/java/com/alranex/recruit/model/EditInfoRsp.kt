/*
 * Groups option lists, position data and a title; any property may be null.
 */
package com.alranex.recruit.model

data class EditInfoRsp(
    var education_data: List<String>?,
    var position_data: PositionDatas?,
    var salary_data: List<String>?,
    var title: String?,
    var year_data: List<String>?
)
