/*
 * Holds one release-list action: name, colour, action id and text, all nullable.
 */
package com.lornenex.sporteducation.signup_release.exam_release_list

data class ExamReleaseListActionBean(
    val name: String?,
    val color: String?,
    val action: String?,
    val action_id: String?,
    val action_text: String?
)
