/*
 * Seven mutable, non-null string fields with no defaults, so each must be supplied.
 */
package com.lornenex.module.coach.model

data class PositionData(
    var education: String,
    var position_id: String,
    var position_name: String,
    var position_tag: String,
    var region: String,
    var salary: String,
    var years: String
)
