/*
 * Holds one jd fc entry as nullable strings; only video_id can change, and it defaults to null.
 */
package com.lornenex.module.jg_newCourse

data class NewJgEditInfoJdFcDataBean(
    val id_token: String?,
    val pic: String?,
    val type: String?,
    val video_cover_pic: String?,
    var video_id: String? = null
)
