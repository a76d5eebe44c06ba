/*
 * Carries the error message for a failed time-list load.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.beans.BaseBean

data class TimeListDataFail(
        val message: String) : BaseBean()
