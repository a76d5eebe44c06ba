/*
 * Holds a nullable rank and a nullable basic_id, both kept as strings.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.baselib.beans.BaseBean

data class ExamReleaseLevelDataBean(
    val rank: String?,
    val basic_id: String?
) : BaseBean()
