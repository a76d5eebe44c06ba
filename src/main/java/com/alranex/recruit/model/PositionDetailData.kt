/*
 * Carries a position's detail fields, all nullable strings, with location given as one region
 * string.
 */
package com.alranex.recruit.model

data class PositionDetailData(
    var education: String?,
    var position_duty: String?,
    var position_name: String?,
    var position_skill: String?,
    var region: String?,
    var salary: String?,
    var uid: String?,
    var years: String?
)
