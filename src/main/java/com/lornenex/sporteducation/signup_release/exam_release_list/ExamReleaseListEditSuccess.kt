package com.lornenex.sporteducation.signup_release.exam_release_list

import com.lornenex.baselib.beans.BaseBean

/**
 * 编辑成功
 */
data class ExamReleaseListEditSuccess(val isSuccess: Boolean = true) : BaseBean()
