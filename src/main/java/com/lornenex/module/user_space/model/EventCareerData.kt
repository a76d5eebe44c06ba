package com.lornenex.module.user_space.model

/**
 * Holds nullable string fields, with score and time also kept as strings, plus a nested TagData.
 * All default to null, so it can be built without arguments.
 */
data class EventCareerData(
    var career_pic: String?=null,
    var event_place: String?=null,
    var go_action: String?=null,
    var go_action_id: String?=null,
    var go_action_text: String?=null,
    var item: String?=null,
    var name: String?=null,
    var score: String?=null,
    var tag_data: TagData?=null,
    var time: String?=null
)
