/*
 * Holds one progress entry as nullable text fields and flags, with a bottom-color flag defaulting
 * to false.
 */
package com.lornenex.module.athlete_walk.model

data class ProgressData(
    var isBottomColor: Boolean = false,
    var is_click: String? = null,
    var is_finish: String? = null,
    var sub_title: String? = null,
    var title: String? = null,
    var action:String? = null,
    var action_id:String? = null,
    var action_text:String? = null
)
