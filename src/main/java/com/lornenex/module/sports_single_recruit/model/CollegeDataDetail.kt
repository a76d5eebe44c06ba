/*
 * Holds one person's detail record, where every field is a nullable string defaulting to null.
 */
package com.lornenex.module.sports_single_recruit.model

data class CollegeDataDetail(
    var flower_total: String?=null,
     var realname: String?=null,
     var cover_pic: String?=null,
     var uid_status: String?=null,
     var video_file: String?=null,
     var touxiang: String?=null,
     var space_name: String?=null,
     var action: String?=null,
     var action_id: String?=null,
     var action_text: String?=null
)
