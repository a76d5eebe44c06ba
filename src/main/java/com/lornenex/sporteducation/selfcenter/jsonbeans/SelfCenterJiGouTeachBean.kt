/*
 * Copies a SelfCenterSchoolTeachBean's three progress-bar strings and note into a list entity of
 * view type 99, replacing any null bar with an empty string.
 */
package com.lornenex.sporteducation.selfcenter.jsonbeans

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class SelfCenterJiGouTeachBean(
    val total_progress_bar: String?,//本区县,单位进度条数据,本区县进度|机构、单位数据
    val teacher_progress_bar: String?,//本校,或老师数据,本校进度|老师数据
    val area_progress_bar: String?,//本区县
    val note_1: String?

) : BaseBean(), AbsEntity {
    override fun getViewType() = 99

    companion object {
        /**
         * note_1 is passed through unchanged, so it alone may stay null.
         */
        fun createDataFormSelfCenterSchoolTeachBean(bean: SelfCenterSchoolTeachBean) =
            SelfCenterJiGouTeachBean(
                bean.total_progress_bar ?: "",
                bean.teacher_progress_bar ?: "",
                bean.area_progress_bar ?: "", bean.note_1
            )
    }
}
