/*
 * A response that wraps the career entries. Only is_show is non-null, and it defaults to "N".
 */
package com.lornenex.module.coach.model

data class CoachCareerInfoListRsp(
    var is_show: String = "N",//是否显示
    var is_self: String?=null,//是否是自己
    var list: List<CoachCareerInfoList>?=null
)
