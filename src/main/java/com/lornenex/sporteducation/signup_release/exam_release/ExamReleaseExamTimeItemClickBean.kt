/*
 * Records which list position was tapped and whether the morning or afternoon slot was chosen.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.baselib.beans.BaseBean

data class ExamReleaseExamTimeItemClickBean(
    val position: Int,
    val isAm: Boolean,
) : BaseBean()
