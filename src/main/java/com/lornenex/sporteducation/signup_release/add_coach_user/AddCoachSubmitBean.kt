/*
 * Holds the fields of a coach signup submission, with the certificate photo carried as a File.
 * Every field is nullable.
 */
package com.lornenex.sporteducation.signup_release.add_coach_user

import com.lornenex.baselib.beans.BaseBean
import java.io.File

data class AddCoachSubmitBean(
    val uid: String?,//	用户ID
    val idcard: String?,//  身份证号码
    val realname: String?,// 	真实姓名
    val grade_level: String?,//  等级
    val zhengshu_pic: File?,//	教练证照片
    val user_mobile: String?,//	用户手机号
    val mobile_code: String?,//	手机验证码
    val item: String?,//返回相应项目主的dict_id
) : BaseBean()
