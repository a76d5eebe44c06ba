/*
 * Click event carrying an item position and whether it adds.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.baselib.beans.BaseBean

data class ExamReleaseSecondKaopingUserClickBean(
    val position: Int,//下标
    val isAdd: Boolean//是否是加
) : BaseBean()
