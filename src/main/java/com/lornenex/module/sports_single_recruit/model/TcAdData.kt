/*
 * Describes one ad: id, name, picture and size, plus an action with its id and text.
 */
package com.lornenex.module.sports_single_recruit.model

/**
 * Sizes are held as strings, and every field may be null.
 */
data class TcAdData(
    var ad_id: String? = null,
    var ad_name: String? = null,
    var ad_pic: String? = null,
    var ad_pic_width: String? = null,
    var ad_pic_height: String? = null,
    var ad_go_action: String? = null,
    var ad_go_action_id: String? = null,
    var ad_go_action_text: String? = null
)
