/*
 * Carries one exam release list entry as nullable fields, with nested beans for position, exam
 * times and status entries, and tags it with a fixed view type.
 */
package com.lornenex.sporteducation.signup_release.exam_release_list

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

/**
 * Counts and times stay strings, and every field may be null.
 */
data class ExamReleaseListItemBean(
    val item: String?,
    val addtime: String?,
    val mobile: String?,
    val apply_id: String?,
    val sign_in_time: String?,
    val sign_type: String?,
    val kaodian_name: String?,
    val fabu_time: String?,
    val baoming_num: String?,
    val hege_num: String?,
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val baoming_color: String?,
    val hege_color: String?,
    val address: String?,
    val rank: String?,
    val baoming_time: String?,
    val exam_time: String?,
    val examiner_realname: String?,
    val deputy_examiner_realname: String?,
    val position_data: ExamReleaseListAddressBean?,
    val exam_data: List<ExamReleaseListExamTimeBean>?,
    val kaodian_detail: String?,
    val ceping_type: String?,
    val kaodian_id: String?,
    val status_data: List<NewCePingItembean>?,
    val xx_xg_intro: NewCePingActionBean?
) : BaseBean(), AbsEntity {

    /**
     * 56 differs from the 57 of ExamReleaseListLevelItemBean, keeping the two row kinds apart.
     */
    override fun getViewType(): Int = 56
}
