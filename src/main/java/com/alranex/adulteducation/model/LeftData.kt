package com.alranex.adulteducation.model

/**
 * Every field is nullable and defaults to null, so an instance can be built with no arguments, and
 * any field, including the subject list and time info, may be absent.
 */
data class LeftData(
        var an_inch_photo:String?=null,//一寸照片
        var college_name:String?=null,//学校名称
        var culture_type:String?=null,//层次
        var exam_desc:String?=null,//考试描述
        var exam_name:String?=null,//考试名称
        var exam_number:String?=null,//考点编号
        var idcard:String?=null,//身份证号码
        var kaodian_address:String?=null,//考点地址
        var kaodian_name:String?=null,//考点名称
        var left_pic:String?=null,//图片url地址
        var realname:String?=null,//姓名
        var seat_number:String?=null,//座位号
        var sex:String?=null,//性别
        var subject_info_data:List<SubjectInfoData>?=null,//课程信息
        var ticket_number:String?=null,//准考证号
        var time_info_data: TimeInfoData?=null
)
