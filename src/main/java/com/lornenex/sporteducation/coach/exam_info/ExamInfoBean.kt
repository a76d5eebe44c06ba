/*
 * Response body holding an optional page title and optional exam info data.
 */
package com.lornenex.sporteducation.coach.exam_info

import com.lornenex.baselib.beans.BaseBean

data class ExamInfoBean(
    val page_title: String?,
    val info: ExamInfoDataBean?
):BaseBean()
