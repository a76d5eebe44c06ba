/*
 * Response model holding a nullable event progress list, share data and title, each defaulting to
 * null.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.baselib.beans.ShareBean

data class ZBXChengJIKaRsp(
    val event_progress_data: List<ZBXEventProgressData?>? = null,
    val share_data: ShareBean? = null,
    val title: String? = null,
)
