/*
 * Nullable title plus nullable CoachMenu list, so readers must null-check before iterating.
 */
package com.lornenex.module.post_train.model

import java.io.Serializable

data class PostTainRsp(
        val coach_menu_list: List<CoachMenu>?,
        val title: String?
) : Serializable
