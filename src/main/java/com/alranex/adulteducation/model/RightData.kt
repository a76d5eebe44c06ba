/*
 * Carries exam text fields plus right_one and right_two, all nullable strings defaulting to null.
 */
package com.alranex.adulteducation.model

data class RightData(
        var exam_content:String?=null,
        var exam_desc:String?=null,
        var exam_information:String?=null,
        var exam_name:String?=null,
        var right_one:String?=null,
        var right_two:String?=null
)
