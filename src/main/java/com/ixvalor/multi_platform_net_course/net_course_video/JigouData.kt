/*
 * Carries a teacher's display name, cover and two ids, all nullable, as a BaseBean.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.beans.BaseBean

data class JigouData(
    val realname: String?,
    val cover: String?,
    val teacher_id: String?,
    val teacher_uid: String?
) : BaseBean()
