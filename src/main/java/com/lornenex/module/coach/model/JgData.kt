/*
 * Pairs a belong name with its uid; both may be null.
 */
package com.lornenex.module.coach.model

data class JgData(
    //教练名称
    var belong_name: String? = null,
    //教练uid
    var belong_uid: String? = null
)
