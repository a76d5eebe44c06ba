/*
 * Holds one video detail response with share data, a title, the current video and a TjVideoData
 * list; every field may be null.
 */
package com.lornenex.module.activity_common.model

import com.lornenex.baselib.beans.ShareBean

data class VideoDetailRsp(
    //分享的数据
    var share_data: ShareBean? = null,
    //标题
    var title: String? = null,
    //推荐的视频列表
    var tj_video_data: List<TjVideoData>? = null,
    //当前视频的数据
    var video_data: VideoData? = null
)
