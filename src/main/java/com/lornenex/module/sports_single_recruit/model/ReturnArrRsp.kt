/*
 * Holds a privacy level string and nested ReturnArr values.
 */
package com.lornenex.module.sports_single_recruit.model

/**
 * Both fields default to null when not supplied.
 */
data class ReturnArrRsp(
    /*
    definition_level	taoke_status为1时才返回此数据,隐私权限级别（参照隐私权限数据字典） */
    var definition_level:String?=null,
    var return_arr:ReturnArr?=null
)
