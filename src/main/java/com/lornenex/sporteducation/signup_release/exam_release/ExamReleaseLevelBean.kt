/*
 * Wraps one nullable rank_data that holds an ExamReleaseLevelDataBean.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.baselib.beans.BaseBean

data class ExamReleaseLevelBean(
    val rank_data: ExamReleaseLevelDataBean?
) : BaseBean()
