/*
 * Holds three non-null search filter strings, each starting as a fixed default label.
 */
package com.lornenex.module.registration_service.model

data class SearchWhereEntity (
    var courseType:String = "课程分类",//课程分类
    var courseJigouName:String = "合作高校",//合作机构名称
    var shengfen:String = "省份"//省份
)
