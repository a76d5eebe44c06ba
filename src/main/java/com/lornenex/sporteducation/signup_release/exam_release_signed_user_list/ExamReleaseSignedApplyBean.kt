/*
 * Holds the header data of a signed-user list: exam site id and name, exam start time and avatar,
 * each one nullable.
 */
package com.lornenex.sporteducation.signup_release.exam_release_signed_user_list

import com.lornenex.baselib.beans.BaseBean

data class ExamReleaseSignedApplyBean(
    val kaodian_id: String?,
    val jigou_uid: String?,
    val exam_start_time: String?,
    val kaodian_name: String?,
    val touxiang: String?
) : BaseBean()
