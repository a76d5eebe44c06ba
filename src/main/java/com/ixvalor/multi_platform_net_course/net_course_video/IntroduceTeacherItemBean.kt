/*
 * Holds a teacher entry of five nullable strings and also implements AbsEntity.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class IntroduceTeacherItemBean(
        val realname: String?,
        val cover: String?,
        val teacher_id: String?,
        val teacher_title: String?,
        val teacher_uid: String?
) : BaseBean(), AbsEntity {
    /**
     * Returns 84 for every instance, so all teacher items share one view type.
     */
    override fun getViewType(): Int {
        return 84
    }
}
