/*
 * Holds one primary coach applicant's signup record as an immutable value, with every field a
 * nullable string. Several fields pair a code with a matching *_name text, such as education and
 * education_name.
 */
package com.lornenex.sporteducation.coach.primary_coach_signup

import com.lornenex.baselib.beans.BaseBean

/**
 * Being a data class, its equality, hashCode, copy and toString cover every constructor field, and
 * any field may be null.
 */
data class PrimaryCoachInfoBean(
    /**用户uuid*/
    val uid: String?,
    /**用户身份证*/
    val idcard: String?,
    /**用户真实姓名*/
    val realname: String?,
    /**用户手机号*/
    val mobile: String?,
    /**学历*/
    val education: String?,
    val education_name: String?,
    /**考生类型*/
    val examinee_type: String?,
    val examinee_type_name: String?,
    val kaodian_province: String?,
    val province_name: String?,
    /**考点ID*/
    val kaodian_id: String?,
    val college_name: String?,
    /**是否基础教学*/
    val basic_subject: String?,
    val basic_subject_name: String?,
    /**是否开设对应教学*/
    val apply_subject: String?,
    val apply_subject_name: String?,
    /**是否职业健身*/
    val vocation_subject: String?,
    val vocation_subject_name: String?,
    /**一寸照片*/
    val an_inch_photo: String?,
    /**初级教练证*/
    val certificate_qualification: String?,
    /**身份证正面*/
    val idcard_pic: String?,
    /**身份证反面*/
    val idcard_pic2: String?,
    val item_name: String?,
    val item_value: String?
) : BaseBean()
