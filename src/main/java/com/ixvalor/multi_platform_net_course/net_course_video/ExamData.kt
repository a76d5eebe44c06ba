/*
 * Holds four nullable strings, each of which must be given at construction, even if null.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.beans.BaseBean

data class ExamData(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val button_content: String?
) : BaseBean()
