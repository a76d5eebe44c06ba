/*
 * Describes one list entry with twelve nullable string fields, each defaulting to null, so it can
 * be built with no arguments.
 */
package com.lornenex.module.post_train.model

data class Back(
    var admin_id: String? = null,
    var is_click: String? = null,
    var kjs_shenhe_color: String? = null,
    var kjs_shenhe_reason: String? = null,
    var kjs_shenhe_status: String? = null,
    var pull_black_desc: String? = null,
    var pull_endtime: String? = null,
    var pull_id: String? = null,
    var pull_starttime: String? = null,
    var appeal_name: String? = null,
    var rank: String? = null,
    var ss_pic: String? = null,
)
