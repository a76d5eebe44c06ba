/*
 * Describes a response holding an optional list of college entries, each carrying display strings
 * plus one mutable display flag.
 */
package com.lornenex.module.yuanxiao

data class HomeYXListRsp(
    val college_data: List<CollegeData>?,
) {

    /**
     * A plain class, not a data class, so two entries with equal fields are still unequal; only
     * showTitle can change, and it starts false when not passed.
     */
    class CollegeData(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val address: String?,
        val beyond_title: String?,
        val coach_num: String?,
        val course_sort: String?,
        val grade_sort: String?,
        val is_zan: String?,
        val realname: String?,
        val touxiang: String?,
        val tys_num: String?,
        val zan_num: String?,
        var showTitle: Boolean = false
    )
}
