/*
 * Groups an exam's score list with its number and number picture, all nullable.
 */
package com.lornenex.sporteducation.coach.exam_info

import com.lornenex.baselib.beans.BaseBean

data class ExamInfoExamDataBean(
        val score_list: MutableList<ExamInfoScoreItemBean>?,
        val number: String?/*考号*/,
        val number_pic: String?
) : BaseBean()
