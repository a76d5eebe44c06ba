/*
 * Model holding a title and a list of Gz entries.
 */
package com.lornenex.module.coach.model

/**
 * Both fields are read-only and nullable, with no defaults, so both must be passed.
 */
data class CoachGuanZhuRsp(
    val gz_list:List<Gz>?,
    val title:String?
)
