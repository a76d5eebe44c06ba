/*
 * Carries an exam item's numbering details, skill and review reason as nullable strings on top of
 * BaseBean.
 */
package com.lornenex.sporteducation.coach.primary_exam_info

import com.lornenex.baselib.beans.BaseBean

/**
 * All defaults are null, so Kotlin also generates a no-argument constructor.
 */
data class PrimaryExamItemInfoRsp(
    /**
     * 是否有编号
     */
    var is_number: String? = null,
    /**
     * 编号
     */
    var number: String? = null,
    /**
     * 编号图片
     */
    var number_pic: String? = null,
    /**
     * 编号链接
     */
    var number_url: String? = null,
    var skill: String? = null,
    /**
     * 报名id
     */
    var baoming_id: String? = null,
    /**
     * 审核原因
     */
    var shenhe_reason: String? = null
) : BaseBean()
