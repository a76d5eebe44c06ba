/*
 * Event that makes TeacherStrengthListActivity reload its list from page one.
 */
package com.lornenex.sporteducation.signup_release.teacher_strength_list

import com.lornenex.baselib.beans.BaseBean

data class AddTeacherSuccessBean(
    val str: String = ""
) : BaseBean()
