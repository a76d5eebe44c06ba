/*
 * Immutable holder of six nullable strings; PostTainRsp carries these in its coach_menu_list.
 */
package com.lornenex.module.post_train.model

import java.io.Serializable

data class CoachMenu(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val pic: String?,
        val sub_name: String?,
        val sub_time: String?
) : Serializable
