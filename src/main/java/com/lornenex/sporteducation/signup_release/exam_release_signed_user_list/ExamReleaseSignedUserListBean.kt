/*
 * Carries one list response: title, apply details, sign-up entries and share data, each nullable,
 * so readers must handle missing values.
 */
package com.lornenex.sporteducation.signup_release.exam_release_signed_user_list

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean

data class ExamReleaseSignedUserListBean(
    val title: String?,
    val apply_data: ExamReleaseSignedApplyBean?,
    val baoming_data: List<ExamReleaseSignedItemBean>?,
    val share_data: ShareBean?
) : BaseBean()
