/*
 * Holds eight mutable nullable string fields, all null by default.
 */
package com.lornenex.module.score_entry.model

/**
 * The defaults allow construction with no arguments.
 */
data class ExamineeData(
    var baoming_id:String? = null,
    var uid:String? = null,
    var realname:String? = null,
    var sign_sort:String? = null,
    var an_inch_photo:String? = null,
    var status:String? = null,
    var click_status:String? = null,
    var progress_status:String? = null,
)
