/*
 * Titled list of JgCoachCourse entries with shared action fields.
 */
package com.lornenex.module.coach.model

class CoachDetailTuiJianKc (
    val title: String,
    val action: String,
    val action_id: String,
    val action_text: String,
    val list: List<JgCoachCourse>
    )
