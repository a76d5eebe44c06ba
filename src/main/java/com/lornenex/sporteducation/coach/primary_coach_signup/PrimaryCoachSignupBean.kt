/*
 * Carries the server reply that prefills the sign-up form: a notice, the saved applicant info and
 * nullable option lists, each of which the screen replaces only when present.
 */
package com.lornenex.sporteducation.coach.primary_coach_signup

import com.lornenex.baselib.beans.BaseBean

data class PrimaryCoachSignupBean(
    val note: String?, // 注意事项
    val info: PrimaryCoachInfoBean?,  // 回显信息
    val exam_type: List<PrimaryCoachDataItemBean>?, // 教练岗
    val edu_list: List<PrimaryCoachDataItemBean>?,
    val province_list: List<PrimaryCoachDataItemBean>?,  // 招生学校所在地
    val course_list: List<PrimaryCoachDataItemBean>?,
    val item_list: List<PrimaryCoachDataItemBean>?,
) : BaseBean()
