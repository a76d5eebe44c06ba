/*
 * Carries the user's VIP profile inside the open-VIP response. Every field is a nullable string,
 * including is_vip_click, so callers must compare or parse it themselves.
 */
package com.lornenex.sporteducation.coach_space.coach_open_vip

import com.lornenex.baselib.beans.BaseBean

data class CoachOpenVipInfoBean(
    /**
     * 用户ID
     */
    val uid: String?,
    /**
     * 头像
     */
    val touxiang: String?,
    val realname: String?,
    val vip_name: String?,
    val vip_card: String?,
    val vip_endtime: String?,
    val vip_url: String?,
    val vip_name_1: String?,
    val is_vip_click: String?,
    val str_1: String?,
) : BaseBean()
