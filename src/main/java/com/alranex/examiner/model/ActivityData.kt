/*
 * Pairs an activity name with an item name, and either one may be null.
 */
package com.alranex.examiner.model

data class ActivityData(
    /** 活动名称*/
    var activity_name:String?,
    /** 项目名称*/
    var item:String?
)
