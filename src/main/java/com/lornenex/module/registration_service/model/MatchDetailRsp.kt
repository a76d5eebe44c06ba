package com.lornenex.module.registration_service.model

import com.lornenex.baselib.beans.ShareBean

/**
 * 赛事/活动详情
 */
data class MatchDetailRsp(
    var pre_activity_name : String? = null,     //  前置活动名称
    var pre_activity_time : String? = null,     //  前置活动时间
    var pre_area : String? = null,              //  前置活动所在区域
    var activity_host_name : String? = null,     // 活动主办单位名称
    var activity_banner : String? = null,        // 赛事/活动头图
    var activity_intro : String? = null,         // 赛事/活动介绍
    var activity_name : String? = null,          // 赛事/活动名称
    var activity_time : String? = null,          // 赛事/活动起始时间
    var activity_type : String? = null,          // 赛事/活动类型
    var area : String? = null,                   // 赛事/活动所在地
    var baoming_detail : BaomingDetail? = null,   // 报名详情
    var baoming_is_click_list : String? = null,   // 是否可点击查看报名详情列表
    var baoming_name : String? = null,            // 报名信息名称
    var baoming_num : String?  = null,              // 报名人数
    var baoming_status_info : List<BaomingStatusInfo>? = null,  // 报名信息以及相关操作按钮

    var is_show : String? = null,                  // 是否显示上一个活动信息
    var is_show_baoming_num : String? = null,      // 是否显示报名人数
    var baoming_num_action : String? = null,        // 报名人数按钮类型
    var baoming_num_action_id : String? = null,     // 报名人数按钮ID
    var baoming_num_action_text : String? = null,   // 报名人数按钮文字内容
    var baoming_action : String? = null,            // 报名相关按钮类型
    var baoming_action_id : String? = null,         // 报名相关按钮ID
    var baoming_action_text : String? = null,       // 报名相关按钮文字内容
    var share_data: ShareBean? = null
)
