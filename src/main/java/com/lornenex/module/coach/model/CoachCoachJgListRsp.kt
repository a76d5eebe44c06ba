package com.lornenex.module.coach.model

//教练机构课程列表
data class CoachCoachJgListRsp(
    var anonymous_show_status: String? = null,

    var coach_data: List<CoachData>? = null,

    var course_type_data: CourseTypeDatass? = null,

    var jg_data: JgData? = null,

    var is_self_status: String = "N"//是否为自己的教练
)
