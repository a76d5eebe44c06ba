/*
 * Response model made only of nullable action fields, where action and action_text are typed Any?
 * and so have no fixed type.
 */
package com.lornenex.sporteducation.coach.exam_info

import com.lornenex.baselib.beans.BaseBean

data class ExamSubmitSuccessBaseBean(
    val action: Any?,
    val action_id: String?,
    val action_intro: String?,
    val action_name: String?,
    val action_text: Any?,
    val reason_desc: String?

) : BaseBean()
