/*
 * Holds the apply data loaded for an examiner edit: exam location detail, project item and basic
 * id.
 */
package com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_edit

import com.lornenex.baselib.beans.BaseBean

data class ExamReleaseKaopingUserApplyDataBean (val kaodian_detail: String?,
                                                val item: String?,
                                                val basic_id: String?): BaseBean()
