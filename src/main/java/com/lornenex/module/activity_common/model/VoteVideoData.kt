package com.lornenex.module.activity_common.model

/**
 * Counts and flags are nullable strings, so parse them before arithmetic. progress, position and
 * duration default to 0 but still accept null.
 */
data class VoteVideoData(
    var is_end: String? = null,//活动是否结束
    var sort: String? = null,//序号
    var current_video_view_num: String? = null,//实际观看人数
    var comment_count: String? = null,//视频评论数
    var action: String? = null,//状态
    var action_id: String? = null,//投票状态ID
    var action_text: String? = null,//描述
    var current_votes: String? = null,//累计投票数
    var realname: String? = null,//真实姓名/作者
    var touxiang: String? = null,//头像
    var uid: String? = null,//用户id
    var video_file: String? = null,//视频链接
    var video_id: String? = null,//视频id
    var video_pic: String? = null,//视频封面
    var video_title: String? = null,//标题
    var progress: Int? = 0,
    var position: Long? = 0,
    var duration: Long? = 0
)
