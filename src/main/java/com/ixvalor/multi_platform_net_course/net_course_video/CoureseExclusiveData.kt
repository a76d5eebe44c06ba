/*
 * Holds six nullable strings with no defaults, so each one must be passed, even if null.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.beans.BaseBean

data class CoureseExclusiveData(
        val tips_content: String?,
        val confirm_content: String?,
        val cancel_content: String?,
        val action: String?,
        val action_text: String?,
        val action_id: String?
) : BaseBean()
