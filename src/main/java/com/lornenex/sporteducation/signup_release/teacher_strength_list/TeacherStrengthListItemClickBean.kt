/*
 * Holds a clicked list item's position together with a connection flag.
 */
package com.lornenex.sporteducation.signup_release.teacher_strength_list

import com.lornenex.baselib.beans.BaseBean

data class TeacherStrengthListItemClickBean(
        val position: Int,
        val isConnect: Boolean
) : BaseBean()
