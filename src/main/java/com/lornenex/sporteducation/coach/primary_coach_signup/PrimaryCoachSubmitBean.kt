package com.lornenex.sporteducation.coach.primary_coach_signup

import com.lornenex.baselib.beans.BaseBean

import java.io.File

/**
 * 描述：初级教练员资格认证报名提交表单
 */
data class PrimaryCoachSubmitBean(
    var exam_id: String?,
    var uid: String?,// 	学生ID
    var baoming_id: String?,//  	报名ID
    var idcard: String?,//  	身份证号
    val realname: String?,//           String 姓名
    val mobile: String?,//           String  手机号
    val education: String?,//           String  学历
    val project: String?,//      项目
    val kaodian_province: String?,//    (考点)考试省别
    val kaodian_id: String?,//    (考点)考点ID
    val basic_subject: String?,//    基础教学科目
    val apply_subject: String?,// 申请项目
    val vocation_subject: String?,//           String  校外培训机构
    val an_inch_photo: String?,//           String  证件照审核地址
    val an_inch_photo_file: File?,//           File  证件照文件
    val idcard_pic: String?,//           String  身份证照1审核地址
    val idcard_pic_file: File?,//           File  身份证照1文件
    val idcard_pic2: String?,//           String  身份证照2审核地址
    val idcard_pic_file2: File?,//           File  身份证照2文件
) : BaseBean()
