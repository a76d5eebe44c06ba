/*
 * Holds the state fields of one dynamic, such as visibility, likes, thumbs status and comments.
 */
package com.lornenex.module.coach.model

/**
 * Every field is a nullable String defaulting to null, except comment_data, which starts as an
 * empty mutable list of CommentBean.
 */
data class DynamicDataX(
        var user_is_self_status: String? = null,
        var hide_status: String? = null,
        var dongtai_id: String? = null,
        var huati_name: String? = null,
        var action: String? = null,
        var action_id: String? = null,
        var action_text: String? = null,
        var likes_num: String? = null,
        var thumbs_status: String? = null,
        var comment_data: MutableList<CommentBean>? = mutableListOf(),
        var comment_data_num: String? = null,
        var xy_star: String? = null


)
