/*
 * Carries one video entry's file, thumbnail, title, duration, uploader, vote count and view count,
 * all as nullable strings.
 */
package com.lornenex.module.activity_common.model

data class TjVideoData(
    var current_votes: String? = null,
    var duration: String? = null,
    var realname: String? = null,
    var uid: String? = null,
    var video_file: String? = null,
    var video_id: String? = null,
    var video_pic: String? = null,
    var video_title: String? = null,
    var current_video_view_num:String?=null
)
