/*
 * Bundles a KaopingUserListItemBean with an Int position and the isAddMainKaopingUser flag into
 * one BaseBean.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean

data class ExamReleaseAddKaopingUserBean(
    val isAddMainKaopingUser: Boolean,
    val position: Int,
    val userData: KaopingUserListItemBean
) : BaseBean()
