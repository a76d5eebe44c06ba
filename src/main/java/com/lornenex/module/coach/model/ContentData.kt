/*
 * Holds one content item: an action with its text, plus an optional course record, dongtai text,
 * photos and event data.
 */
package com.lornenex.module.coach.model

import com.lornenex.module.saishi.bean.SaiShiHomeBean

/**
 * Every field defaults to null.
 */
data class ContentData(
    val action: String? = null,
    val action_id: String? = null,
    val action_text: String? = null, // action 对应的内容，随 action 而变化
    var course_record_data: CourseRecordData? = null,

    var dongtai_content: String? = null,
    var photo_data: MutableList<PhotoData>? = null, // 图片

    var event_against_data: MutableList<SaiShiHomeBean.BsdzData.TagData>? = null, // 赛事 / 榜上对战
)
