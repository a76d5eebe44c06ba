/*
 * Holds one nullable dict_name string, which has no default value.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.beans.BaseBean

data class CourseTypeData(
        val dict_name: String?
) : BaseBean()
