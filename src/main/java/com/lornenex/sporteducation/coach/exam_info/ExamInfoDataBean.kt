/*
 * Holds one exam registration's details as nullable fields, nesting exam data, review-reason data
 * and a list of bottom ads, and extends BaseBean.
 */
package com.lornenex.sporteducation.coach.exam_info

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.BaseBean

/**
 * Every field is nullable, so readers must handle absent values; college_name is the only var and
 * can be changed after construction.
 */
data class ExamInfoDataBean(
        val is_show: String?,
        val exam_id: String?,
        val baoming_id: String?/*报考id*/,
        val title: String?,
        val shenhe_status: String?,
        val shenhe_status_name: String?,
        val intro: String?,
        var college_name: String?,
        val exam_data: ExamInfoExamDataBean?,
        val is_show_btn: String?,
        val is_show_name: String?,
        val reason_data: ExamSubmitSuccessBaseBean?,
        val ad_bottom: List<AdBean>?,
        val action: String?,
        val action_id: String?,
        val action_text: String?
) : BaseBean()
