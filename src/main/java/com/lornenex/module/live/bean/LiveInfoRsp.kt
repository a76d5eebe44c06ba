package com.lornenex.module.live.bean

import com.lornenex.baselib.beans.ShareBean
import com.lornenex.module.live.activity.LiveMsgBean

/**
 * Response for a live room. Only live_data can be replaced after construction. Every field
 * defaults to null, so each needs a null check before use.
 */
data class LiveInfoRsp(
    var live_data: LiveInfoData? = null,
    val share_data: ShareBean? = null,
    val title: String? = null,
) {
    /**
     * Flags and status codes are strings even when they hold numbers, such as is_hp "1" or "0" and
     * live_status "8", so compare them as strings. Only time is an Int.
     */
    data class LiveInfoData(
        val live_likes_num: String? = null,
        val h5_live_pic: String? = null, // 封面图
        var into_room_tips_text: String? = null,
        var is_hp: String? = null, // 当前分辨率是否高帕 1是 0否
        val live_laliu_url: String? = null, // 开始拉流的地址
        var live_likes_num_false: String? = null,
        var live_zhubo_status: String? = null, // 主播直播状态 1 正常 2 屏蔽 3 拉黑
        var live_zhubo_status_name: String? = null, // 主播直播状态描述
        val nickname: String? = null,
        var live_logo: String? = null, // 直播间logo url
        val live_mode: String? = null, // 当前主播类型 2=视频 3=语音
        val live_starttime: String? = null, // 直播开始时间
        var live_status: String? = null, // 8 直播结束，12 存在回看，18 未开播，19 1 v1 回播， 5: 推流中
        var live_status_name: String? = null,
        var live_title: String? = null,
        val live_uid2: String? = null,
        val is_show_shop: String? = null, // 是否展示购物车小店信息
        var live_viewnum_false: String? = null,
        var room_id: String? = null, // 房间id
        val time: Int? = null, // 房间发送礼物 弹幕 消息 上墙的时间
        var gz_status: String? = null, // 关注状态
        val yx_realname: String? = null, // 真实姓名
        var is_show_playback: String? = null, // 是否有回放视频
        val live_playback_file_id: String? = null, // 如果有回放，回放点播视频id
        val starttime: String? = null, // 直播时长
        val group_status: String? = null, // 是否禁言
        val live_shop_data: LiveMsgBean? = null,
        val live_playback_data: List<PlayBackBeanBean>? = null
    )
}
