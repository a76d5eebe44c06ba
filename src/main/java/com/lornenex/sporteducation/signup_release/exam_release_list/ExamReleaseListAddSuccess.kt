/*
 * EventBus event that makes the release list reload after an add.
 */
package com.lornenex.sporteducation.signup_release.exam_release_list

import com.lornenex.baselib.beans.BaseBean

data class ExamReleaseListAddSuccess(
    val isSuccess: Boolean = true
) : BaseBean()
