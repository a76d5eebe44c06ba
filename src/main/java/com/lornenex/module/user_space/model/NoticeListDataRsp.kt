/*
 * Holds a nullable list of NoticeData entries, a title and a ShareBean, each defaulting to null.
 */
package com.lornenex.module.user_space.model

import com.lornenex.baselib.beans.ShareBean

data class NoticeListDataRsp(
    var notice_data: List<NoticeData>? = null,
    var title: String? = null,
    var share_data: ShareBean? = null
)
