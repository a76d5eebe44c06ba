/*
 * Nullable string fields, each defaulting to null, so ReviewUser() builds an empty record.
 */
package com.lornenex.module.sports_single_recruit.model

data class ReviewUser(
    var realname:String?=null,
    var touxiang:String?=null,
    var action:String?=null,
    var action_id:String?=null,
    var flower_num:String?=null,
)
