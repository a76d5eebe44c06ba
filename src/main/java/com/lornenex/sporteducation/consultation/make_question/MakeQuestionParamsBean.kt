package com.lornenex.sporteducation.consultation.make_question

import com.lornenex.baselib.beans.BaseBean

/**
 * 提问
 * @param question_source 站内（1），站外（2），站外提问（3），站内追问（4），站外追问（5）
 * @param question_id 提问id
 * @param college_id 院校id
 * @param college_avatar 院校头像
 * @param college_name 院校名称
 * @param question_parent_id 主问题id
 *
 */
data class MakeQuestionParamsBean(
    val question_source: String? = "",
    var question_id: String? = "",
    var college_id: String? = "",
    var college_avatar: String? = "",
    var college_name: String? = "",
    var question_parent_id: String? = ""
) : BaseBean()
