/*
 * Holds the activity list response: header title and image, rule link, share and sort options,
 * winners, stages and video entries, all nullable so absent fields stay null.
 */
package com.lornenex.module.activity_common.model

import com.lornenex.baselib.beans.ShareBean

data class ActivityNoteListRsp(
        var activity_rule_url: String? = null,//活动规则地址
        var search_content: String? = null,//搜索的内容
        var share_data: ShareBean? = null,//分享的内容
        var sort_data: List<SortData>? = null,//排序列表的内容
        var win_list_data: List<WinListData>? = null,//获奖名单列表
        var title: String? = null,//活动标题
        var top_pic: String? = null,//活动的顶部图片
        var video_data: List<VoteVideoData>? = null,//视频列表数据
        var stage_data: List<StageData>? = null //活动阶段
)
