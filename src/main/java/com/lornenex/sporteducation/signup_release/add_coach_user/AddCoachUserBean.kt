package com.lornenex.sporteducation.signup_release.add_coach_user

import com.lornenex.baselib.beans.BaseBean

/**
 * Every field may be null, so data_list and notes need null checks.
 */
data class AddCoachUserBean(
    val title: String?,//	提示标题
    val data_list: List<AddCoachUserItemBean>?,//	项目列表
    val note_1: String?,//note_1	须知1
    val note_2: String?,//note_2	须知2
) : BaseBean()
