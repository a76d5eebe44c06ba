/*
 * Pairs a clicked row position with an isAdd flag.
 */
package com.lornenex.sporteducation.signup_release.kaoping_user_list

import com.lornenex.baselib.beans.BaseBean

data class KaopingUserListItemClickBean(
    val position: Int,
    val isAdd: Boolean,
) : BaseBean()
