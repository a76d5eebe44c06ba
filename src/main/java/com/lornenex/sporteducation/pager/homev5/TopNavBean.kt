/*
 * Holds one top navigation entry as nullable strings. Both derived flags compare action exactly,
 * so a null or differently cased action makes them false.
 */
package com.lornenex.sporteducation.pager.homev5

import com.lornenex.baselib.beans.BaseBean

/** 顶部导航项 */
data class TopNavBean(
    val index_name: String? = null,
    val action: String? = null,
    val action_id: String? = null,
    val is_need_login: String? = null,
    val umeng_event: String? = null,
    val partner_ad_id: String? = null
) : BaseBean() {
    val isNativeHome: Boolean get() = action == "app_index"
    val isWap: Boolean get() = action == "wap"
}
