/*
 * Holds five nullable string fields describing one notice, each defaulting to null.
 */
package com.lornenex.module.user_space.model

data class NoticeData(
    var notice_id: String? = null,
    var notice_title: String? = null,
    var pic: String? = null,
    var addtime: String? = null,
    var notice_wap: String? = null
)
