/*
 * Holds three tables of JlData, each a list of rows of entries, plus three description strings and
 * a second set of the same three with the suffix 1.
 */
package com.lornenex.module.adultEducationNewPage.model

data class ListData(
    val event_data: List<List<JlData>>,
    val jl_data: List<List<JlData>>,
    val reward_data: List<List<JlData>>,
    val ty_event_progress: String,
    val jc_event_desc: String,
    val jl_info_desc: String,
    val ty_event_progress1: String,
    val jc_event_desc1: String,
    val jl_info_desc1: String
)
