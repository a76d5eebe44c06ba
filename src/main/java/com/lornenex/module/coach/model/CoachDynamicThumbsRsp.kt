/*
 * Model holding a count and a thumbs status, both as strings.
 */
package com.lornenex.module.coach.model

/**
 * Both fields are mutable and default to null.
 */
data class CoachDynamicThumbsRsp(
    var num:String?=null,
    var thumbs_status:String?=null
)
