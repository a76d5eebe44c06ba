/*
 * One career entry. Every field is nullable and defaults to null, so an instance with no arguments
 * is valid.
 */
package com.lornenex.module.coach.model

data class CoachCareerInfoList(
    var career_pic: String?=null,
    var day: String?=null,
    var go_action: String?=null,
    var go_action_id: String?=null,
    var go_action_text: String?=null,
    var month: String?=null,
    var name: String?=null,
    var tag_data: List<TagListData>?=null,
    var tag_pic: String?=null,
    var time: String?=null
)
