/*
 * Holds one position's details plus realname and touxiang as ten nullable, mutable strings; data
 * class equality compares all ten.
 */
package com.alranex.recruit.model

data class PositionData(
        var education: String?,
        var position_id: String?,
        var position_name: String?,
        var position_skill: String?,
        var realname: String?,
        var region: String?,
        var salary: String?,
        var years: String?,
        var position_tag: String?,
        var touxiang: String?
)
