/*
 * Holds one video entry along with a selection flag.
 */
package com.lornenex.module.user_space.model

/**
 * isSelect defaults to false. Height and width are strings, so parse them before sizing.
 */
data class VideoData(
    var isSelect:Boolean = false,
    var height: String? = null,
    var video_file: String? = null,
    var video_id: String? = null,
    var video_pic: String? = null,
    var video_title: String? = null,
    var width:String? = null,
)
