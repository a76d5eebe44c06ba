/*
 * Holds three nullable strings; only baoming_id can be reassigned after construction.
 */
package com.lornenex.module.score_entry.model

data class BaomingCheckData(
    val progress_status: String?,
    val status: String?,
    var baoming_id:String?,
)
