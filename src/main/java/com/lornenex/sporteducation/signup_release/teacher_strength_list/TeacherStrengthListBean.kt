/*
 * Response for one page of the teacher list: title, rows, the progress fraction as text, and the
 * title button's note.
 */
package com.lornenex.sporteducation.signup_release.teacher_strength_list

import com.lornenex.baselib.beans.BaseBean

data class TeacherStrengthListBean(
        val title: String?,
        val data_list: List<TeacherStrengthListItembean>?,
        val teacher_progress_bar: String?,
        val note_1: String?
) : BaseBean()
