/*
 * Holds one annual list entry as parsed from the server, with every field a nullable string
 * defaulting to null. The adapter treats is_valid and is_click as true only when they equal "Y".
 */
package com.lornenex.module.appraiser.model

data class AppraiserList(
        var e_id: String? = null,
        var project: String? = null,
        var endtime: String? = null,
        var item_pic: String? = null,
        var annual_starttime: String? = null,
        var annual_endtime: String? = null,
        var is_click: String? = null,
        var action: String? = null,
        var action_id: String? = null,
        var action_text: String? = null,
        var action_title: String? = null,
        var is_valid: String? = null,
        var is_order: String? = null,
        var annual_buttom: String? = null,
        var annual_buttom_note: String? = null
)
