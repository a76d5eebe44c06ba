/*
 * Holds five nullable string values, each paired with a matching _status string, as a BaseBean
 * built with no arguments; nothing here checks them.
 */
package com.lornenex.sporteducation.signup_release.add_coach_user

import com.lornenex.baselib.beans.BaseBean

data class AddCoachVerifyIDCardInfoBean(
    val user_mobile: String?,
    val user_mobile_status: String?,
    val realname: String?,
    val realname_status: String?,
    val grade_level: String?,
    val grade_level_status: String?,
    val zhengshu_pic: String?,
    val zhengshu_pic_status: String?,
    val skill_item: String?,
    val skill_item_status: String?,
) : BaseBean(
)
