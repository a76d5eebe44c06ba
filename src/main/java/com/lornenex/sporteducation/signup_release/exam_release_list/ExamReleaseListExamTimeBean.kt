/*
 * Carries an exam date with its am and pm time strings as a recycler list entry.
 */
package com.lornenex.sporteducation.signup_release.exam_release_list

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class ExamReleaseListExamTimeBean(
    val exam_date: String?,
    val exam_am_time: String?,
    val exam_pm_time: String?
) : BaseBean(), AbsEntity {
    // 考试时间条目的列表类型
    override fun getViewType(): Int {
        // Returns 112 for every instance, whatever its field values.
        return 112
    }
}
