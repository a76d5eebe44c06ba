/*
 * Holds seven nullable string fields with no defaults, so every one must be passed when
 * constructing.
 */
package com.lornenex.module.coach.model

data class TuiFeiInfoBean(
    val action: String?,
    val action_id: String?,
    val action_text :String?,
    val tag_pic :String?,
    val tf_color: String?,
    val tf_name: String?,
    val tf_status: String?

)
