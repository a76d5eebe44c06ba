/*
 * Model holding a title and a list of DynamicData entries.
 */
package com.lornenex.module.coach.model

/**
 * Both fields are mutable and default to null.
 */
data class CoachDynamicInfoRsp(
    var title:String?=null,
    var dynamic_list_data:List<DynamicData>?=null
)
