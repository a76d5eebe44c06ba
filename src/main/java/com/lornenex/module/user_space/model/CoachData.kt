package com.lornenex.module.user_space.model

/**
 * Adds realname to an action and action_id; every field may be null.
 */
data class CoachData(
    var action: String?=null,
    var action_id: String?=null,
    var realname: String?=null
)
