/*
 * Same fields as ZxkcData plus a TagHuatiData list. All fields are nullable and default to null,
 * so any of them may be left unset.
 */
package com.lornenex.module.coach.model

data class ZxkcDatas(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var tag_data: List<NewestCourseData>? = null,
    var tag_huati_data: List<TagHuatiData>? = null,
    var title: String? = null
)
