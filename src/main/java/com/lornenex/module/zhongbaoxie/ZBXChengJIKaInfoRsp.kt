/*
 * Response model grouping event data, event_xy_data, share data, title and user data, each
 * nullable and defaulting to null.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.baselib.beans.ShareBean

data class ZBXChengJIKaInfoRsp(
    val event_data: ZBXEventData? = null,
    val event_xy_data: List<ZBXEventXyData?>? = null,
    val share_data: ShareBean? = null,
    val title: String? = null,
    val user_data: ZBXUserData? = null,
)
