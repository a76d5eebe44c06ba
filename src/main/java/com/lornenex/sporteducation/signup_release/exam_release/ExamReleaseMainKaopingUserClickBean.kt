package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.baselib.beans.BaseBean

/**
 * Click event of a main examiner tile: the row index and whether it was the add action (false:
 * remove).
 */
data class ExamReleaseMainKaopingUserClickBean(
    val position: Int,//下标
    val isAdd: Boolean//是否是加
) : BaseBean()
