/*
 * Ties two ids to a list of picture strings, and any of them may be null.
 */
package com.lornenex.module.score_entry.model

data class ScorePicList(
    var s_a_id:String?=null,
    var apply_id:String? = null,
    var pic: List<String>? = null
)
