package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

/**
 * 课程
 */
data class CourseDatas (
        var action:String?=null,
        var action_id:String?=null,
        var action_text:String?=null,
        var coach_rank:String?=null,
        var content_price:String?=null,
        var content_time:String?=null,
        var course_status:String?=null,
        @SerializedName(value = "course_title", alternate = ["course_name"])
        var course_title:String?=null,
        @SerializedName(value = "image_display", alternate = ["course_pic"])
        var image_display:String?=null,
        var realname:String?=null,
        var skill_item:String?=null,
        var title:String?=null,
        var course_price:String ?= null,
        var scribing_price:String ?= null
)
