/*
 * A titled tag with optional go_action, go_action_id and go_action_text, all nullable.
 */
package com.lornenex.module.user_space.model

data class TagData(
    var title: String?=null,
    var go_action: String?=null,
    var go_action_id: String?=null,
    var go_action_text: String?=null,
)
