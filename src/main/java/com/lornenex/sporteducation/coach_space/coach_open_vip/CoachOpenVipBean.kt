/*
 * Holds the open-VIP response: optional VIP profile info, a list of equity items, and order fields
 * kept as strings.
 */
package com.lornenex.sporteducation.coach_space.coach_open_vip

import com.lornenex.baselib.beans.BaseBean

data class CoachOpenVipBean(
    /**
     * vip相关信息
     */
    val info_data: CoachOpenVipInfoBean?,
    val vip_equity_data: List<CoachOpenVipIconItemBean>?,
    val order_number: String?,
    val order_price: String?,
    val order_to: String?,
) : BaseBean()
