/*
 * Describes one video entry with uploader, media, title, vote and view counts, and action fields;
 * every property is a nullable, mutable string defaulting to null.
 */
package com.lornenex.module.activity_common.model

data class VideoData(
        var is_end: String? = null,
        var action: String? = null,
        var action_id: String? = null,
        var action_text: String? = null,
        var current_votes: String? = null,
        var realname: String? = null,
        var touxiang: String? = null,
        var uid: String? = null,
        var video_file: String? = null,
        var video_pic: String? = null,
        var video_title: String? = null
        ,var current_video_view_num:String?=null
)
