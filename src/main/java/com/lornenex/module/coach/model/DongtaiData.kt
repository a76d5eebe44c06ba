/*
 * Models one dongtai entry: counts and statuses as nullable strings, nested user, share and shop
 * objects, and ids that default to empty strings.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

/**
 * Construction requires action, action_id, action_text, huati_id, is_video, realname and touxiang
 * to be passed explicitly; every other field has a default.
 */
data class DongtaiData(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    var shop_data: VideoShoBean? = null,
    var dongtai_id: String="",
    var cloud_video_pic: String="",
    var dongtai_content: String?=null,
    var huati_name: String?=null,
    var likes_num: String?=null,
    var pic_value: String?=null,
    var thumbs_status: String?=null,
    var user_data: UserData?=null,
    var share_data: ShareBean?=null,
    var comment_num: String?=null,
    var video_play_num: String?=null,
    var status: String?=null,
    var huati_id: String,
    var is_video: String,
    var realname: String,
    var touxiang: String
)
