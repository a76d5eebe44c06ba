package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.beans.BaseBean

/**
 * 网络课程----播放页面
 * VIP优惠
 */
data class VipDiscountData(
        val discount_name: String?,
        val discount_note: String?,
        val discount_price: String?,
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val button_text: String?) : BaseBean()
