/*
 * Groups a grade's color, description, intro and notes; every field is mutable and defaults to
 * null.
 */
package com.lornenex.module.coach.model

data class LevelData(
    var grade_color: String? = null,
    var grade_desc: String? = null,
    var grade_intro: String? = null,
    var grade_name_note: String? = null,
    var grade_score_note: String? = null
)
